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
        // Higher weight sorts first; ties return 1, never 0.
        return if (entity.weight > other.entity.weight) {
            -1
        } else 1
    }

    override fun equals(other: Any?): Boolean {
        if(other != null){
            // Equality uses entity.id only, ignoring redDotStatus and bubbleInfo.
            return (other as PlayEntity).entity.id == entity.id
        }
        return super.equals(other)
    }
}
