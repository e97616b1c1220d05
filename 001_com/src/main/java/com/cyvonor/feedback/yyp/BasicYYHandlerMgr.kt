package com.cyvonor.feedback.yyp

import com.bratevik.api.mobile.YYHandler

/**
 * The one handler manager the feedback code gives the signalling SDK.
 */
class BasicYYHandlerMgr private constructor() {
    val sdkHandlerManager = YYHandler.Manager()

    companion object {
        private val instance = BasicYYHandlerMgr()

        @JvmStatic
        fun getInstance() = instance
    }
}
