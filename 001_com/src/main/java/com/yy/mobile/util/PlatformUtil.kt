package com.yy.mobile.util

/**
 * The platform id sent in request headers: 2 for Android phones, 3 for Android pads (flavor "pad").
 */
object PlatformUtil {
    @JvmStatic
    fun getPlatform(flavor: String?): Int = if (flavor == "pad") 3 else 2
}
