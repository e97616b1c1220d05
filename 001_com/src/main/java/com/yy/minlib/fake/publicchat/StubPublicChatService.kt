/*
 * Implements the chat service interface with no behavior: each method returns at once, and
 * getCacheMessage gives an empty list. fetchMessage and sendMessage never call their block, so any
 * caller waiting on that callback gets no result.
 */
package com.yy.minlib.fake.publicchat

import com.yy.android.sniper.annotation.sneak.DartsRegister
import com.yy.minlib.fake.publicchat.data.MiniLibPublicChatMsg
import com.yy.minlib.fake.publicchat.data.MiniLibPublicChatRsp
import com.yy.minlib.fake.publicchat.data.MiniLibSendPublicChatRsp

/**
 * The annotation names IFakePublicChatService as the dependent this class is registered under.
 */
@DartsRegister(dependent = IFakePublicChatService::class)
class StubPublicChatService : IFakePublicChatService {

    /**
     * The listener is not stored, so onMsgSendSuc is never called on it.
     */
    override fun addMsgListener(listener: IFakePublicChatService.MsgListener) {

    }

    override fun cancelAllRequest() {
    }

    override fun getCacheMessage(): List<MiniLibPublicChatMsg> {
        return emptyList()
    }

    override fun fetchMessage(
        timestamp: Long,
        num: Int,
        direction: Boolean,
        block: (MiniLibPublicChatRsp) -> Unit
    ) {

    }

    override fun removeMsgListener(listener: IFakePublicChatService.MsgListener) {
    }

    override fun sendMessage(str: String, block: (MiniLibSendPublicChatRsp) -> Unit) {
    }

}
