package com.yy.common.Image

import android.graphics.Bitmap

/**
 * How an image is to be decoded: the target size and the pixel format.
 */
class ImageRequest(val size: Size?, val pixelFormat: PixelFormat = PixelFormat.RGB_565) {

    class Size(val width: Int, val height: Int)

    enum class PixelFormat(val config: Bitmap.Config) {
        RGB_565(Bitmap.Config.RGB_565),
        ARGB_8888(Bitmap.Config.ARGB_8888)
    }
}
