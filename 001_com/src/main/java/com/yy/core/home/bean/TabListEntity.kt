/*
 * Parcelable tab list whose list defaults to an empty ArrayList rather than null, and whose pos
 * defaults to null.
 */
package com.yy.core.home.bean

import base.BaseBean

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class TabListEntity(
    val list: List<TabEntity>? = ArrayList(),
    val pos:Int? = null
) : BaseBean(), Parcelable
