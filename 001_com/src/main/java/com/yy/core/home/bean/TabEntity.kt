/*
 * Parcelable tab record with an id, a name and integer weight, feed and style values; the
 * companion holds named integer codes.
 */
package com.yy.core.home.bean

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class TabEntity(
    val id: Int,
    val name: String,
    val weight: Int,
    val feed: Int,
    val style: Int
) : Parcelable {
    companion object {
        const val STYLE_DEFAULT = 0
        const val STYLE_BIG_PIC = 1
        const val STYLE_SINGLE = 2
        const val STYLE_KAIHEI = 3
        const val STYLE_VOICETALK = 5
        const val STYLE_OUYU = 6
        const val STYLE_RECOMMEND = 7
        const val STYLE_NEARBY = 8

        /**
         * These reuse the values 0 and 1 from the STYLE_ codes, so a bare integer alone does not
         * show which set it belongs to.
         */
        const val NORMAL_RECOMMEND = 0
        const val SWIPE_RECOMMEND = 1
    }
}
