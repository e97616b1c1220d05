package com.yy.peiwan.util

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.yy.mobile.config.BasicConfig

/**
 * A color resource of the app, resolved with the application context.
 */
@ColorInt
fun getColor(@ColorRes id: Int): Int = ContextCompat.getColor(BasicConfig.getInstance().appContext, id)
