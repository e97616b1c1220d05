package com.yy.dreamer.h5protocolservice

import java.util.concurrent.CopyOnWriteArraySet

/**
 * The service-channel app ids a page listens to. This app has no service channel, so nothing can
 * be sent through it.
 */
class H5ProtocolService {
    private val appIds = CopyOnWriteArraySet<Int>()

    fun subscribe(appId: Int): Boolean = appIds.add(appId)

    fun unsubscribe(appId: Int): Boolean = appIds.remove(appId)

    /** False: there is no service channel to carry the data. */
    fun send(appId: Int, data: ByteArray): Boolean = false

    fun release() {
        appIds.clear()
    }
}
