/*
 * Gson maps one placeholder entry, reading the JSON key "val" into content, while type is compared
 * against the companion constants.
 */
package com.yy.core.announcebro.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 *  {"val":"","bg":"",type":"1"} // type: 1：text，2: icon
 */
@Keep
data class PlaceholderItem(
    @SerializedName("val") val content: String? = null,
    val bg: String? = null,
    val type: Int? = null
) {
    companion object {
        const val TEXT_TYPE = 1
        const val ICON_TYPE = 2
    }
}
