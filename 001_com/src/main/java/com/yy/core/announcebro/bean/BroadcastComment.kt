package com.yy.core.announcebro.bean

import androidx.annotation.Keep

/**
 * The text part of an announcement; default announcements carry only text.
 */
@Keep
data class BroadcastComment(
    var nick: String? = null,
    var highlight: Boolean = false,
    var icon: String? = null,
    var text: String = ""
)
