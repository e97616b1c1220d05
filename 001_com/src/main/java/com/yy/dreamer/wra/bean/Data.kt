/*
 * Profile-completion data class in which every field except completeInfoTips has a default, so
 * each construction must pass that flag.
 */
package com.yy.dreamer.wra.bean

import com.yy.mobile.util.DontProguardClass

@DontProguardClass
data class Data(
    var nick: String = "",
    var nickDefault: Boolean = true,
    var avtar: String = "",
    var avatarDefault: Boolean = true,
    var gender: Int = 0,
    var nicks: List<String> = emptyList(),
    var needComplete: Boolean = false,
    var consumed: Boolean = false,
    var birthday: String = "",
    val completeInfoTips: Boolean
)
