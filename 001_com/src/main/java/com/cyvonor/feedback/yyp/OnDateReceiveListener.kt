package com.cyvonor.feedback.yyp

/** Receives the service data of [serviceAppId] from the signalling channel. */
interface OnDateReceiveListener {
    val serviceAppId: Int
    fun onDateReceive(svcType: Int, data: ByteArray)
}
