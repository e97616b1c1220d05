/*
 * Parcelable holder of a nullable URL list, empty by default.
 */
package com.yy.mobile.publess

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class RefreshUrlConfig(
    var urlList: List<String>? = arrayListOf()
) : Parcelable
