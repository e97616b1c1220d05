/*
 * Declares the public chat service contract: fetchMessage pages through messages around a
 * timestamp, sendMessage posts text, and getCacheMessage returns messages already held. Fetch and
 * send results go to the callback block instead of being returned.
 */
package com.yy.minlib.fake.publicchat

import androidx.annotation.Keep
import com.yy.android.sniper.annotation.flavordiff.FlavorDiffApi
import com.yy.minlib.fake.publicchat.data.MiniLibPublicChatMsg
import com.yy.minlib.fake.publicchat.data.MiniLibPublicChatRsp
import com.yy.minlib.fake.publicchat.data.MiniLibSendPublicChatRsp

@FlavorDiffApi
@Keep
interface IFakePublicChatService{

    /**
     * Receives message lists through onMsgSendSuc once registered with addMsgListener, until
     * removed with removeMsgListener.
     */
    interface MsgListener{
        fun onMsgSendSuc(datas:List<MiniLibPublicChatMsg>)
    }

    /**
    * @param timestamp 时间戳，基于时间戳向前或向后拉取
    * @param num 拉取个数
    * @param direction 是否往timestamp之后拉取，若是，则向后取，反之，则想前取
    *
    * */
    fun fetchMessage(
        timestamp: Long,
        num: Int,
        direction:Boolean = true,
        block: (MiniLibPublicChatRsp) -> Unit
    )


    fun sendMessage(
        str: String,
        block: (MiniLibSendPublicChatRsp) -> Unit
    )

    fun getCacheMessage():List<MiniLibPublicChatMsg>

    fun cancelAllRequest()

    fun addMsgListener(listener:MsgListener)

    fun removeMsgListener(listener:MsgListener)
}
