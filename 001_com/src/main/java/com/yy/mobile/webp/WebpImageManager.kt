package com.yy.mobile.webp

/**
 * Holds the image config (from BosImageHelper) and the image formats it applies to, for the code
 * that requests WebP images.
 */
class WebpImageManager private constructor() {
    @Volatile
    var imageConfig: Any? = null
        private set

    @Volatile
    var formats: List<*> = emptyList<Any>()
        private set

    fun setImageConfig(config: Any?, formats: List<*>) {
        imageConfig = config
        this.formats = formats
    }

    companion object {
        private val INSTANCE = WebpImageManager()

        @JvmStatic
        fun getInstance(): WebpImageManager = INSTANCE
    }
}
