/*
 * Parcelable card holding an optional list of description strings, empty by default.
 */
package com.yy.dreamer.homenew.game.entity

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
data class GameCard(var descList:List<String>? =ArrayList()):Parcelable {
}
