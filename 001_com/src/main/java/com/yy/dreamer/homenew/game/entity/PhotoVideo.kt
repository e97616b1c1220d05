/*
 * Parcelable holder of optional video and pic strings, each defaulting to empty.
 */
package com.yy.dreamer.homenew.game.entity

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
data class PhotoVideo(var video: String? = "", var pic: String? = ""):Parcelable
