package com.yy.core.room.play

import androidx.annotation.Keep

import com.yy.mobile.nano.BubbleProto
import com.yy.mobile.nano.PlayProto

@Keep
data class PlayEntity(
    var entity: PlayProto.PlayInfo,
    var redDotStatus: Int,
    var bubbleInfo: BubbleProto.BubbleInfo? = null
): Comparable<PlayEntity> {
    override fun compareTo(other: PlayEntity): Int {
        // Higher weight sorts first; equal weights compare as 0.
        return if (entity.weight > other.entity.weight) {
            -1
        } else if (entity.weight < other.entity.weight) {
            1
        } else 0
    }

    override fun equals(other: Any?): Boolean {
        if(other != null){
            // Equality uses entity.id only, ignoring redDotStatus and bubbleInfo; another type is
            // never equal.
            return other is PlayEntity && other.entity.id == entity.id
        }
        return super.equals(other)
    }

    /**
     * Hashes the same entity.id equals compares.
     */
    override fun hashCode(): Int = entity.id.hashCode()
}
