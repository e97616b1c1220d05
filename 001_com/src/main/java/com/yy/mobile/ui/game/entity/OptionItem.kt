/*
 * Holds one key/value option; icon and sort default to empty and zero.
 */
package com.yy.mobile.ui.game.entity

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class OptionItem(
        var key: String,
        var value: String,
        var icon: String? = "",
        var sort: Int? = 0
) : Serializable
