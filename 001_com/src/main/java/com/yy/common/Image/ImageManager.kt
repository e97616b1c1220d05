package com.yy.common.Image

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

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
    fun loadImage(url: String?, imageView: ImageView?, options: ImageOptions?, @DrawableRes placeholder: Int) {
        imageView ?: return
        val request = RequestOptions()
            .placeholder(placeholder)
            .error(placeholder)
            .skipMemoryCache(options?.skipMemoryCache ?: false)
        Glide.with(imageView).load(url).apply(request).into(imageView)
    }

    /**
     * Loads url as a drawable and hands it to onReady, or the failure to onError.
     */
    fun load(context: Context, url: String?, onReady: (Drawable) -> Unit, onError: (Throwable?) -> Unit) {
        Glide.with(context).load(url).into(object : CustomTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) = onReady(resource)

            override fun onLoadFailed(errorDrawable: Drawable?) = onError(null)

            override fun onLoadCleared(placeholder: Drawable?) {
            }
        })
    }
}
