/*
 * Parcelable authorization-phase record whose parcel constructor reads url, agree and phase in the
 * order writeToParcel writes them, with readValue/writeValue carrying null Ints intact.
 */
package com.yy.dreamer.wra.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class AuthorityPhase(
    /**
     * 授权信息链接
     */
    val url: String?,
    /**
     * 授权结果
     */
    private val agree: Int?,
    /**
     * 当前阶段
     */
    val phase: Int?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int
    ) {
    }

    /**
     * Only an agree code of 1 counts as agreed; null or any other code gives false.
     */
    val isAgreed: Boolean
        get() = agree == 1

    fun getAuthInfoUrl(): String {
        return url ?: ""
    }

    /**
     * Any phase other than 1 or 2, including null, is invalid; for example, phase 3 gives true.
     */
    val isInvalid: Boolean
        get() = phase != 1 && phase != 2

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeValue(agree)
        parcel.writeValue(phase)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AuthorityPhase> {
        override fun createFromParcel(parcel: Parcel): AuthorityPhase {
            return AuthorityPhase(parcel)
        }

        override fun newArray(size: Int): Array<AuthorityPhase?> {
            return arrayOfNulls(size)
        }
    }


}
