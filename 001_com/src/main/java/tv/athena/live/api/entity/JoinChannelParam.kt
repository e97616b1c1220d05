/*
 * Carries the login uid and top/sub channel ids, plus optional stream inputs set after
 * construction or by secondary constructors: stream JSON, a preloaded PlayStartResult,
 * PlayerReuseInfo, raw anchor stream bytes and an AV1 override. Equality and hashing use only
 * topSid and subSid.
 */
package tv.athena.live.api.entity

import androidx.annotation.Keep
import tv.athena.live.streambase.model.PlayStartResult
import tv.athena.live.streambase.model.PlayerReuseInfo

@Keep
class JoinChannelParam(
    val loginUid: Long,
    val topSid: Long,
    val subSid: Long
) {

    /**
     * Stays null unless assigned after construction, since no constructor sets it.
     */
    var forceCanUseAV1: Boolean? = null

    var playerReuseEntry: PlayerReuseInfo? = null

    /**
     * 切频道之前获取的预处理实体
     */
    var streamJsonPreloadEntry: PlayStartResult? = null

    /**
     * Defaults to an empty string, not null, when a constructor doesn't set it; it is null only
     * when null is passed or assigned.
     */
    var streamJson: String? = ""

    /**
     * Each secondary constructor runs the primary first, so every property initializer has already
     * run before this body overwrites its fields, including anchorStreamSource's, which is
     * declared further down.
     */
    constructor(
        loginUid: Long,
        topSid: Long,
        subSid: Long,
        streamJson: String?,
        streamJsonPreloadEntry: PlayStartResult?,
        playerReuseEntry: PlayerReuseInfo?
    ) : this(loginUid, topSid, subSid) {
        this.streamJson = streamJson
        this.streamJsonPreloadEntry = streamJsonPreloadEntry
        this.playerReuseEntry = playerReuseEntry
    }

    constructor(
        loginUid: Long,
        topSid: Long,
        subSid: Long,
        streamJson: String?,
        streamJsonPreloadEntry: PlayStartResult?
    ) : this(loginUid, topSid, subSid) {
        this.streamJson = streamJson
        this.streamJsonPreloadEntry = streamJsonPreloadEntry
    }

    constructor(
        loginUid: Long,
        topSid: Long,
        subSid: Long,
        streamJson: String?
    ) : this(loginUid, topSid, subSid) {
        this.streamJson = streamJson
    }

    /**
     * raw bytes of the anchor stream source
     */
    var anchorStreamSource: ByteArray? = null

    constructor(
        loginUid: Long,
        topSid: Long,
        subSid: Long,
        streamJson: String?,
        anchorStreamSource: ByteArray?
    ) : this(loginUid, topSid, subSid) {
        this.streamJson = streamJson
        this.anchorStreamSource = anchorStreamSource
    }

    /**
     * Same-class instances with equal topSid and subSid are equal even if loginUid or any stream
     * field differs.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as JoinChannelParam

        if (topSid != other.topSid) return false
        if (subSid != other.subSid) return false

        return true
    }

    /**
     * Matches equals by hashing only the two channel ids; for example, topSid 1 and subSid 2 give
     * 31*1+2 = 33.
     */
    override fun hashCode(): Int {
        var result = topSid.hashCode()
        result = 31 * result + subSid.hashCode()
        return result
    }

    /**
     * Logs the length of anchorStreamSource rather than its bytes; a null array prints as null.
     */
    override fun toString(): String {
        return "JoinChannelParam(uid=$loginUid, " +
                "topSid=$topSid, subSid=$subSid, " +
                "forceCanUseAV1=$forceCanUseAV1, " +
                "playerReuseEntry=$playerReuseEntry, streamJsonPreloadEntry=${streamJsonPreloadEntry}" +
                ",streamJson=$streamJson" +
                ", anchorStreamSource size=${anchorStreamSource?.size})"
    }


}
