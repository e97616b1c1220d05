/*
 * Holds an image resource given by url, width and height.
 */
package com.yy.minlib.fake.publicchat.data

import androidx.annotation.Keep

@Keep
data class MobMedalRes(
    val width:Int,
    val height:Int,
    val url:String
)
