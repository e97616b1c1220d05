package com.yy.common.Image

import com.yy.dreamer.image.ThinImageConfig

/**
 * Image loading settings shared with the image loader; the remote thin-image ratios land here.
 */
object ImageSdk {
    object Config {
        @JvmStatic
        var thinImageConfig: ThinImageConfig? = null
    }
}
