package com.yy.common.Image

import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

/**
 * Loads images into views (through Glide).
 */
class ImageManager private constructor() {

    companion object {
        private val INSTANCE = ImageManager()

        @JvmStatic
        fun getInstance(): ImageManager = INSTANCE
    }

    /**
     * Shows placeholder while url loads, and also when url is empty or fails. A null view does
     * nothing.
     */
    fun loadImage(url: String?, imageView: ImageView?, options: ImageOptions, @DrawableRes placeholder: Int) {
        imageView ?: return
        val request = RequestOptions()
            .placeholder(placeholder)
            .error(placeholder)
            .skipMemoryCache(options.skipMemoryCache)
        Glide.with(imageView).load(url).apply(request).into(imageView)
    }
}
