/*
 * Carries a fetch result for Gson parsing, which maps the res_code, res_msg, has_more and msg_list
 * keys onto these fields.
 */
package com.yy.minlib.fake.publicchat.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MiniLibPublicChatRsp(
    @SerializedName("res_code")
    val errCode:Int,
    @SerializedName("res_msg")
    val errMsg:String,
    @SerializedName("has_more")
    val hasMore:Boolean,
    @SerializedName("msg_list")
    val data:List<MiniLibPublicChatMsg>
)
