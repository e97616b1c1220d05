/*
 * Describes one subscribed video stream being played: who publishes it, its layout, gear, size and
 * stream name, plus timing, error and business extras. Numeric fields use -1 as a not-set value,
 * except size and timing, which start at 0. The full constructor fills the subscription fields,
 * and the rest keep their defaults until assigned.
 */
package tv.athena.live.api.entity

import androidx.annotation.Keep
import tv.athena.live.streamaudience.model.LiveInfo
import java.util.HashMap

@Keep
class VideoPlayInfo {

    /**
     * 视频订阅者的uid
     */
    var uid: Long = -1L

    /**
     * 视频播放器ID
     */
    var playerId: String? = null

    /**
     * 麦克风位置，外部定义
     */
    var micPos: Int = -1

    /**
     * 订阅的视频码率
     */
    var codeRate: Int = -1

    /**
     * 订阅的视频帧率
     */
    var frameRate: Int = -1

    /**
     * 当前音视频服务的appId
     */
    var appId: Int = -1

    /**
     * 是否订阅的混频页面
     */
    var isMixLayout: Boolean = false

    /**
     * 视频当前活跃的流：主流或辅流
     */
    var videoIndex: Int = -1

    //ms
    var playStartMillis: Long = 0

    var loadDuration: Long = 0

    var playDuration: Long = 0

    var width: Int = 0

    var height: Int = 0

    /**
     *其他端的ClientType
     */
    var clientType: Int = -1

    /**
     * 视频编码格式
     */
    var encode: Int = -1

    /**
     *当前播放的流名
     */
    var streamName: String = ""

    /**
     * 错误码
     */
    var errorCode: Int? = null

    /**
     * 透传业务方信息burst基础上，新增或补充信息
     *
     */
    var bizInfoMap: HashMap<String, String> = HashMap()


    var liveInfo: LiveInfo? = null;

    var curPlayingUrl: String? = null

    /**
     * Fills eleven subscription fields; player id, encode, stream name, error code, timings, live
     * info and URL keep their defaults.
     */
    constructor(
            appId: Int,
            uid: Long,
            isMixLayout: Boolean,
            micPos: Int,
            videoIndex: Int,
            width: Int,
            height: Int,
            codeRate: Int,
            frameRate: Int,
            bizInfoMap: HashMap<String, String>,
            clientType: Int) {
        this.appId = appId
        this.uid = uid
        this.isMixLayout = isMixLayout
        this.micPos = micPos
        this.videoIndex = videoIndex
        this.width = width
        this.height = height
        this.codeRate = codeRate
        this.frameRate = frameRate
        // Keeps the caller's map reference, so later changes on either side are shared.
        this.bizInfoMap = bizInfoMap
        this.clientType = clientType
    }

    /**
     * Leaves every field at its default, so -1 and null mark values not yet known.
     */
    constructor()

    override fun toString(): String {
        // Lists every field, including the map and live info through their own toString.
        return "VideoPlayInfo(uid=$uid, playerId=$playerId, micPos=$micPos, codeRate=$codeRate, frameRate=$frameRate, appId=$appId, isMixLayout=$isMixLayout, videoIndex=$videoIndex, playStartMillis=$playStartMillis, loadDuration=$loadDuration, playDuration=$playDuration, width=$width, height=$height, clientType=$clientType, encode=$encode, streamName='$streamName', errorCode=$errorCode, bizInfoMap=$bizInfoMap, liveInfo=$liveInfo, curPlayingUrl=$curPlayingUrl)"
    }


}
