package com.yy.common.Image

/**
 * How an image is loaded; create() gives the defaults (cached, no transform).
 */
class ImageOptions private constructor() {

    var skipMemoryCache: Boolean = false

    companion object {
        @JvmStatic
        fun create(): ImageOptions = ImageOptions()
    }
}
