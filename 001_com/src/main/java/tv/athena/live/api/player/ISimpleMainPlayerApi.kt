/*
 * Declares a main-player contract: three startPlay overloads for stream, home-page-item and
 * main-player parameters, play, pause, resume and stop control, view attachment with corner
 * rounding, status and stream listeners, screenshots and release. Status listeners come in a
 * current AbsPlayStatusListener form and a deprecated VideoPlayStatusListener form, and each add
 * overload has a matching remove overload.
 */
package tv.athena.live.api.player

import android.view.View
import android.view.ViewGroup
import tv.athena.live.api.entity.HomePageItemPlayerParams
import tv.athena.live.api.entity.LivePlayerStreamParams
import tv.athena.live.api.entity.MainPlayerParams
import tv.athena.live.api.entity.VideoScaleMode
import tv.athena.live.api.player.callback.AbsStreamStatusListener
import tv.athena.live.api.player.callback.ISmpStreamUpdateListener
import tv.athena.live.api.playstatus.AbsPlayStatusListener
import tv.athena.live.api.playstatus.VideoPlayStatusListener
import tv.athena.live.player.VideoScreenShotCallback
import tv.athena.live.player.bean.ATHJoyPkPipParameter
import tv.athena.live.streambase.api.IYLKLive

interface ISimpleMainPlayerApi {
    /**
     * The three startPlay overloads take unrelated nullable parameter types, so a bare null
     * argument is ambiguous and will not compile; callers pass a typed value. This overload
     * returns nothing, while the other two return an Int.
     */
    fun startPlay(livePlayerStreamParams: LivePlayerStreamParams?)
    fun startPlay(playerParams: HomePageItemPlayerParams?): Int
    fun startPlay(playerParams: MainPlayerParams?): Int
    fun enableVideo(enable: Boolean)
    fun enableMediaExtraInfoCallBack(enableMediaExtraInfoCallBack: Boolean)
    fun setScaleMode(scaleMode: VideoScaleMode?)
    fun enableAudio(enable: Boolean)
    fun isPlaying(): Boolean
    fun setAudioStreamsVolume(volume: Int)
    fun stopPlay()
    fun pausePlay()
    fun resumePlay()
    /**
     * cornerType defaults to 0, and implementations inherit that default under Kotlin's override
     * rules.
     */
    fun setVideoViewCorner(corner: Float, cornerType: Int = 0)
    /**
     * lpParams defaults to null, so a caller can attach the view without supplying layout params.
     */
    fun setVideoContainer(container: ViewGroup, lpParams: ViewGroup.LayoutParams? = null)
    fun removeVideoView()
    val videoView: View?
    fun setPlayerStatisticInfo(uid: String, cdps: String)
    /**
     * This no-argument form sits beside releasePlayer(keepPlayer) as a separate overload rather
     * than relying on a default value.
     */
    fun releasePlayer()
    fun releasePlayer(keepPlayer: Boolean)
    fun setNumberOfLoops(numberOfLoops: Int)
    fun getPlayerId(): String
    /**
     * Non-null here, unlike the nullable getYLKLive in IBasicPlayerApi.
     */
    fun getYLKLive(): IYLKLive
    fun getCdnPlayUrl(): String?
    fun getLineNum(): Int

    /**
     * @param listener AbsPlayStatusListener是VideoPlayStatusListener的基类
     *                 播放器状态回调分为两级,
     *                 VideoPlayStatusListener <-- AbsPlayStatusListener <-- 客户给的回调(俩都可接受)
     */
    fun addPlayEventHandler(listener: AbsPlayStatusListener?)

    @Deprecated("请使用addPlayEventHandler(listener: AbsPlayStatusListener?)")
    fun addPlayEventHandler(handler: VideoPlayStatusListener?)

    /**
     * @param listener 与addPlayEventHandler一致，接收接口类型
     */
    fun removePlayEventHandler(listener: AbsPlayStatusListener?)

    @Deprecated("请使用removePlayEventHandler(listener: AbsPlayStatusListener?)")
    fun removePlayEventHandler(handler: VideoPlayStatusListener?)
    fun setStreamStatusListener(listener: AbsStreamStatusListener?)
    fun setStreamChangeListener(listener: ISmpStreamUpdateListener?)
    fun toNakedPlayer(): String
    fun setIsRecycleImmediately(isRecycleImmediately: Boolean)
    fun setIsSwitchPlayingUrl(isSwitchPlayingUrl: Boolean)
    fun getVideoScreenShot(callback: VideoScreenShotCallback)
    fun getVideoScreenShotOriginSize(callback: VideoScreenShotCallback)
    fun setDynamicParams(parameter: ATHJoyPkPipParameter?)
    fun setZOrderMediaOverlay(isMediaOverlay: Boolean)
    fun setZOrderTop(isZOrderTop: Boolean)
}
