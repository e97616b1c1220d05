/*
 * Declares a viewer-side player contract: the caller sets a render container, may set CDN data and
 * an extend config before starting, starts from StartVideoParams, and can then switch quality,
 * line and source, adjust audio and video, and release. Binding methods attach a preloaded or
 * reused player by id, by MainPlayerReuseParams or by PlayerReuseInfo.
 */
package tv.athena.live.api.player

import android.view.View
import android.view.ViewGroup
import tv.athena.live.api.entity.MainPlayerReuseParams
import tv.athena.live.api.entity.StartVideoParams
import tv.athena.live.api.entity.VideoScaleMode
import tv.athena.live.player.VideoScreenShotCallback
import tv.athena.live.player.bean.ATHJoyPkPipParameter
import tv.athena.live.streamaudience.audience.PlayerExtendConfig
import tv.athena.live.streamaudience.audience.LegacyPlayerExtendConfig
import tv.athena.live.streamaudience.model.VideoGearInfo
import tv.athena.live.streambase.model.PlayerReuseInfo

interface IViewerPlayerApi {

    fun getPlayerId(): String?

    fun init()

    fun updatePlayerStatistics(map: Map<String, String>?)

    fun setZOrderMediaOverlay(isMediaOverlay: Boolean)
    fun setZOrderOnTop(onTop: Boolean)

    fun setVideoContainer(container: ViewGroup)

    fun getRenderView(): View?

    /**
     * 设置直播CDN
     */
    fun setCdps(cdps: String?)

    /**
     * 只是决定初始化流，后续可以由切换操作为其他的流
     */
    fun startPlay(params: StartVideoParams)

    fun stopPlay(needAudio: Boolean)

    /**
     * keepPlaying：控制是否开始播放
     */
    fun setKeepPlaying(keepPlaying: Boolean)
    /**
     * 该方法谨慎调用
     *
     * 需要在开启播放之前设置
     *
     * @param extendConfig
     */
    @Deprecated("用这个setExtendConfig(extendConfig: LivePlayerExtendConfig?)")
    fun setExtendConfig(extendConfig: LegacyPlayerExtendConfig?)

    /**
     * 该方法谨慎调用
     *
     * 需要在开启播放之前设置
     *
     * @param extendConfig
     */
    fun setExtendConfig(extendConfig: PlayerExtendConfig?)
    fun getExtendConfig(): PlayerExtendConfig?
    /**
     * 设置流地址
     *
     */
    fun updateStartParam(line: Int? = null, source: Int? = null, quality: VideoGearInfo? = null)

    /**
     * Each further overload adds one more flag, first useHttps and then smoothSwitch; the shorter
     * forms leave those choices to the implementation.
     */
    fun switchQuality(quality: VideoGearInfo, line: Int, source: Int)

    fun switchQuality(quality: VideoGearInfo, line: Int, source: Int, useHttps: Boolean)

    fun switchQuality(quality: VideoGearInfo, line: Int, source: Int, useHttps: Boolean, smoothSwitch: Boolean)



    fun prepareLivePlayerInstance(): Boolean

    fun removePlayerUniqueKey()

    /**
     * 释放播放器
     */
    fun release(enableVideo: Boolean, enableAudio: Boolean)

    /**
     * Takes only the audio flag; the overload above also takes a video flag.
     */
    fun release(enableAudio: Boolean)

    fun getVideoScreenShot(callback: VideoScreenShotCallback)

    fun getVideoScreenShotOriginSize(callback: VideoScreenShotCallback)


    fun setDynamicParams(parameter: ATHJoyPkPipParameter?)

    /**
     * setVolume = 0将静音
     */
    fun setAudioVolume(audioVolume: Int)

    fun enableAudio(enable: Boolean)

    fun enableVideo(enable: Boolean)

    fun isVideoEnable(): Boolean

    fun isAudioEnable(): Boolean

    fun enableMediaExtraInfoCallBack(enableMediaExtraInfoCallBack: Boolean)

    /**
     * Unlike the other enable toggles, this one returns an Int.
     */
    fun enableSDR(enable: Boolean): Int
    fun setScaleMode(scaleMode: VideoScaleMode?)

    /**
     * The three bind methods each take a nullable argument and return a Boolean, so callers can
     * bind by preload id, by player id or by MainPlayerReuseParams.
     */
    fun bindPreloadPlayerId(playerId: String?): Boolean

    fun bindPlayerId(playerId: String?): Boolean

    /**
     *
     * 绑定复用的参数设置
     *
     */
    fun bindPlayerReuseParams(params: MainPlayerReuseParams?): Boolean

    /**
     * Takes the same nullable PlayerReuseInfo that
     * IPlayerEntryPreloadListener.onPreloadPlayerReuseEntry delivers, whose comment says null
     * means no player instance was created.
     */
    fun updatePreloadPlayerReuseEntry(reuseEntry: PlayerReuseInfo?)
}
