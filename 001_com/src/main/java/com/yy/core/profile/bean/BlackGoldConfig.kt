/*
 * Groups four image and text strings, each defaulting to an empty string.
 */
package com.yy.core.profile.bean

import androidx.annotation.Keep

@Keep
data class BlackGoldConfig(
    //静态的图片
    var shortIcon: String = "",
    //文案
    var shortIconText: String = "",
    //动态的长图片
    var longIcon: String = "",
    //动效
    var longDynamic: String = ""
)
