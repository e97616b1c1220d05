/*
 * Parcelable holder of greeting texts and a show flag, both nullable, defaulting to an empty list
 * and false.
 */
package com.yy.mobile.publess

import androidx.annotation.Keep
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class GreatGodConfig(
    var sayHelloDesc: List<String>? = arrayListOf(),
    var isShowGreatGod: Boolean? = false
) : Parcelable
