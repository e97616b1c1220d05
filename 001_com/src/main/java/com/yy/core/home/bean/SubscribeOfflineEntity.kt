/*
 * Parcelable BaseBean holding a nullable total and a SubscribeOfflineItem list that defaults to
 * null.
 */
package com.yy.core.home.bean

import base.BaseBean

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class SubscribeOfflineEntity(
    val total: Int?,
    val list: List<SubscribeOfflineItem>? = null
): Parcelable, BaseBean()
