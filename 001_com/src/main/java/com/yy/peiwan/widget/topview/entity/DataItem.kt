package com.yy.peiwan.widget.topview.entity

import androidx.annotation.Keep

/**
 * One entry of the home top function zone; functionLink is where a click leads, icon the image shown.
 */
@Keep
data class DataItem(
    var functionLink: String? = null,
    var id: Int? = null,
    var icon: String? = null
)
