/*
 * Parcelable pair of banner and quick-entry lists that default to empty ArrayLists when omitted,
 * though null can still be passed.
 */
package com.yy.core.home.bean

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class TopData(
    val banner: List<BannerEntity>? = ArrayList(),
    val quickEntry: List<QuickEntryEntity>? = ArrayList()
) : Parcelable
