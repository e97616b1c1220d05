/*
 * Parcelable audio clip holding a URL and a time value.
 */
package com.yy.dreamer.homenew.game.entity

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
data class Audio(var url: String? = "",
                 var time: Int? = 0):Parcelable {



    /**
     * Null time counts as 0, and integer division truncates, so 2500 gives "2".
     */
    fun getTimeStr():String{
       return ((time?:0)/1000).toString()
    }
}
