package com.yy.core.home.bean

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * One banner of the home top area (TopData.banner).
 */
@Keep
@Parcelize
data class BannerEntity(
    val imageUrl: String? = null,
    val jumpUrl: String? = null
) : Parcelable
