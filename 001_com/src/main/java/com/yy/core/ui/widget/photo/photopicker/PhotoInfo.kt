/*
 * Carries one picked media item between screens, either serialized or parcelled. The parcel holds
 * image, mimeType, time and size in that order, and CREATOR reads them back in the same order.
 */
package com.yy.core.ui.widget.photo.photopicker

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * One picked image or video: its path, mime type, duration in ms (videos) and size in bytes.
 */
class PhotoInfo : Serializable, Parcelable {
    var image: String = ""
    var mimeType: String? = null
    var time: Long = 0
    var size: Long = 0

    /**
     * True for a "video/..." mime type.
     */
    val isVideo: Boolean
        get() = mimeType?.startsWith("video") == true

    override fun toString(): String = "PhotoInfo(image=$image, mimeType=$mimeType, time=$time, size=$size)"

    /**
     * createFromParcel must read in exactly this write order. A new field has to be added at the
     * same position in both methods.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(image)
        dest.writeString(mimeType)
        dest.writeLong(time)
        dest.writeLong(size)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PhotoInfo> {
        override fun createFromParcel(source: Parcel): PhotoInfo = PhotoInfo().apply {
            // A null string from the parcel becomes an empty path, so image stays non-null.
            image = source.readString() ?: ""
            mimeType = source.readString()
            time = source.readLong()
            size = source.readLong()
        }

        override fun newArray(size: Int): Array<PhotoInfo?> = arrayOfNulls(size)
    }
}
