/*
 * Builds ActivityOptionsCompat from a Context for four activity transition styles: slide in, slide
 * out, fade in and scale up.
 */
package com.yy.mobile.framework.unionapi

import android.content.Context
import androidx.core.app.ActivityOptionsCompat

interface IActAnimOptionCore {
    fun makeSlideInOptions(context: Context): ActivityOptionsCompat
    fun makeSlideOutOptions(context: Context): ActivityOptionsCompat
    fun makeFadeInOptions(context: Context): ActivityOptionsCompat
    fun makeScaleUpOptions(context: Context): ActivityOptionsCompat
}
