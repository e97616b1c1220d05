/*
 * Parcelable page of online subscriptions, holding a nullable total and an optional RecommendItem
 * list that defaults to null.
 */
package com.yy.core.home.bean

import base.BaseBean

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class SubscribeOnlineEntity(
    val total: Int?,
    val list: List<RecommendItem>? = null,
) : BaseBean(), Parcelable
