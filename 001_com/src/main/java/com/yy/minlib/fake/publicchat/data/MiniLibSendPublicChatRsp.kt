/*
 * Carries a send result, which Gson fills from the res_code and res_msg keys.
 */
package com.yy.minlib.fake.publicchat.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MiniLibSendPublicChatRsp(
    @SerializedName("res_code")
    val errCode:Int,
    @SerializedName("res_msg")
    val errMsg:String
)
