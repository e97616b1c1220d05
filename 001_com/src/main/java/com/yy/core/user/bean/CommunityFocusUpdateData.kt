/*
 * A Parcelable update about community focus. The parcel constructor reads the fields in the same
 * order that writeToParcel writes them: show as a byte, then timestamp, title and type.
 */
package com.yy.core.user.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class CommunityFocusUpdateData(
        val show: Boolean = false,
        val timestamp: Long = 0,
        val title: String = "",
        var type: Int = 0
) : Parcelable {
    /**
     * Any nonzero byte reads back as true, and a null title becomes "" through orEmpty.
     */
    constructor(parcel: Parcel) : this(
        parcel.readByte() != 0.toByte(),
        parcel.readLong(),
        parcel.readString().orEmpty(),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte(if (show) 1 else 0)
        parcel.writeLong(timestamp)
        parcel.writeString(title)
        parcel.writeInt(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CommunityFocusUpdateData> {
        override fun createFromParcel(parcel: Parcel): CommunityFocusUpdateData {
            return CommunityFocusUpdateData(parcel)
        }

        override fun newArray(size: Int): Array<CommunityFocusUpdateData?> {
            return arrayOfNulls(size)
        }
    }
}
