package com.yy.core.home.bean

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * One quick entry of the home top area (TopData.quickEntry).
 */
@Keep
@Parcelize
data class QuickEntryEntity(
    val name: String? = null,
    val icon: String? = null,
    val jumpUrl: String? = null
) : Parcelable
