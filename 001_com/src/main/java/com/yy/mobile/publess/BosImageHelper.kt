package com.yy.mobile.publess

/**
 * The image-processing config of the object-storage (BOS) image service, for the WebP image
 * manager. That service is not reachable here (its SDK is a stand-in), so there is no config:
 * [getConfig] gives null and [runWhenReady] runs the block at once.
 */
object BosImageHelper {
    fun getConfig(): Any? = null

    fun runWhenReady(block: () -> Unit) {
        block()
    }
}
