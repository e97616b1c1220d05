/*
 * Carries one microphone capture chunk with its format and position values, in mutable nullable
 * fields that default to -1, except data, which defaults to null. equals, hashCode and toString
 * are overridden so the byte array is compared, hashed and printed by content rather than by
 * reference.
 */
package tv.athena.live.streamanagerchor.bean

import androidx.annotation.Keep

/**
 *  Audio的 Mic数据回调的封装
 */
@Keep
data class AudioMicCaptureDataInfo(var data: ByteArray? = null,
                                   var dataSize: Int? = -1,
                                   var sampleRate: Int? = -1,
                                   var channel: Int? = -1,
                                   var timestamp: Long? = -1,
                                   var filePosition: Long? = -1,
                                   var vad: Int? = -1) {


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Rejects null and any object whose runtime class differs.
        if (other == null || other::class.java != AudioMicCaptureDataInfo::class.java) return false

        other as AudioMicCaptureDataInfo

        // Two null arrays count as equal, and one null against one non-null does not. Otherwise
        // the bytes are compared one by one.
        if (data != null) {
            if (other.data == null) return false
            if (!data!!.contentEquals(other.data!!)) return false
        } else if (other.data != null) return false
        if (dataSize != other.dataSize) return false
        if (sampleRate != other.sampleRate) return false
        if (channel != other.channel) return false
        if (timestamp != other.timestamp) return false
        if (filePosition != other.filePosition) return false
        if (vad != other.vad) return false

        return true
    }

    override fun hashCode(): Int {
        // Null fields hash as 0, so a null dataSize and a dataSize of 0 hash the same, while
        // equals still tells them apart.
        var result = data?.contentHashCode() ?: 0
        result = 31 * result + (dataSize ?: 0)
        result = 31 * result + (sampleRate ?: 0)
        result = 31 * result + (channel ?: 0)
        result = 31 * result + (timestamp?.hashCode() ?: 0)
        result = 31 * result + (filePosition?.hashCode() ?: 0)
        result = 31 * result + (vad ?: 0)
        return result
    }

    override fun toString(): String {
        // A null data prints as "null"; otherwise every byte is listed.
        return "AudioMicCaptureDataInfo(data=${data.contentToString()}, dataSize=$dataSize, sampleRate=$sampleRate, channel=$channel, timestamp=$timestamp, filePosition=$filePosition, vad=$vad)"
    }
}
