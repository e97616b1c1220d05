/*
 * Parcelable offline subscription entry: uid is required, while cover, nick and imid may be null.
 */
package com.yy.core.home.bean

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class SubscribeOfflineItem(
    val uid:Long,
    val cover: String?,
    val nick: String?,
    val imid: Long?
): Parcelable
