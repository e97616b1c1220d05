/*
 * Wraps Glide: builds a drawable target that hands ready and placeholder drawables to two
 * callbacks, and an LRU resource cache bounded by maxSize.
 */
package com.yy.mobile.framework.unionapi

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.engine.cache.LruResourceCache
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

interface IGlideWrapperCore {
    fun createDrawableTarget(
        onReady: (Drawable) -> Unit,
        onAsPlaceholder: (Drawable, Transition<in Drawable>?) -> Unit
    ): SimpleTarget<Drawable>

    fun createLruCache(maxSize: Int): LruResourceCache
}
