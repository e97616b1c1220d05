/*
 * Parcelable skin record of seven nullable strings for border, bottom, background and four
 * corners, each defaulting to empty, with the parcel code generated by @Parcelize.
 */
package com.yy.core.home.bean

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class SkinEntity(
    var border: String? = "",//边框
    var bottom: String? = "",//底部
    var bg: String? = "",//背景
    var leftTop: String? = "",//左上角
    var leftBottom: String? = "",//左下角
    var rightTop: String? = "",//右上角
    var rightBottom: String? = ""//右下角
):Parcelable
