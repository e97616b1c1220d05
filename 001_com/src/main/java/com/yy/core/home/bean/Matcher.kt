package com.yy.core.home.bean

import android.os.Parcelable

import androidx.annotation.Keep

import java.util.Objects

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class Matcher(
    val sid: Long? = 0, //随机房间的sid
    val ssid: Long? = 0, //随机房间的ssid
    val uid: Long? = 0, //自己的uid
    val guestUid: List<Long>? = arrayListOf(), //嘉宾的uid
): Parcelable {

    // Identity is sid, ssid and uid only; guestUid is ignored
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || Matcher::class.java != other.javaClass) return false
        other as Matcher
        // Nullable Longs compare by value here, so two null uids count as equal.
        return uid == other.uid && sid == other.sid && ssid == other.ssid
    }

    /**
     * Hashes exactly the fields equals compares, so equal matchers always hash alike.
     */
    override fun hashCode(): Int = Objects.hash(sid, ssid, uid)
}
