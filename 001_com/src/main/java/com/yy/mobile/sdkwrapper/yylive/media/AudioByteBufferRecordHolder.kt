/*
 * Keeps at most one process-wide recorder consumer, replacing any previous one on create and
 * finishing it on destroy.
 */
package com.yy.mobile.sdkwrapper.yylive.media

import com.yy.mobile.util.log.Logger

/**
 * 提供一个全局的录制实例
 */
object AudioByteBufferRecordHolder {
    private const val TAG = "AudioByteBufferRecordHolder"
    private var consumer: AudioByteBufferRecorderConsumer? = null

    fun create(): AudioByteBufferRecorderConsumer {
        Logger.info(TAG, "create")
        // An existing consumer is finished first, which queues its buffered audio to be saved
        // before the reference is dropped.
        if (consumer != null) {
            Logger.info(TAG, "destroy old")
            destroy()
        }

        consumer = AudioByteBufferRecorderConsumer()

        return consumer!!
    }

    fun destroy() {
        Logger.info(TAG, "destroy")
        consumer?.finish()
        consumer = null
    }

    fun getConsumer() = consumer
}
