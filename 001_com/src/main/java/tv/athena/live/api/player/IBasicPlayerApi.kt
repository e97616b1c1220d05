/*
 * Declares a single-stream player contract covering the video container, starting playback from
 * BasePlayerStartParams or a deprecated JSON overload, audio and video toggles, queries for the
 * playing stream, live info and URL, event handlers, screenshots and release.
 */
package tv.athena.live.api.player

import android.graphics.Bitmap
import android.view.ViewGroup
import tv.athena.live.api.entity.BasePlayerStartParams
import tv.athena.live.api.entity.VideoScaleMode
import tv.athena.live.api.playstatus.AbsBasePlayerEventHandler
import tv.athena.live.player.VideoScreenShotCallback
import tv.athena.live.player.bean.ATHJoyPkPipParameter
import tv.athena.live.streamaudience.model.LiveInfo
import tv.athena.live.streamaudience.model.StreamInfo
import tv.athena.live.streambase.api.IYLKLive
import tv.athena.live.streambase.model.PlayStartResult

interface IBasicPlayerApi {
    /**
     * 自定义的playerId，marign player 使用，针对于去拿导播播放器实例，可以使用这个
     */
    fun getPlayerId(): String

    fun setZOrderOnTop(onTop: Boolean)

    fun setZOrderMediaOverlay(isMediaOverlay: Boolean)

    fun setVideoContainer(container: ViewGroup)
    /**
     * Nullable, so callers must handle a missing container.
     */
    fun getVideoContainer(): ViewGroup?

    /**
     * data != null 代表 开始播放
     *
     * 切换到: startPlay(param: BasePlayerStartParams)
     */
    @Deprecated("切换到: startPlay(param: BasePlayerStartParams)")
    fun startPlay(
        inputLiveInfoJson: String?,
        uid: Long,
        enableVideo: Boolean = true,
        enableAudio: Boolean = true,
        subSid: String? = null,
        cdps: String? = ""
    ): PlayStartResult?

    fun startPlay(param: BasePlayerStartParams): PlayStartResult?

    fun stopPlay()

    fun isVideoEnable(): Boolean

    fun isAudioEnable(): Boolean

    fun enableVideo(enable: Boolean)

    fun enableAudio(enable: Boolean)

    /**
     * This getter and the live-info and URL getters after it all return nullable values, so each
     * result is null-checked before use.
     */
    fun getPlayStreamInfo(): StreamInfo?

    fun getPlayLiveInfo(): LiveInfo?

    fun getPlayingUrl(): String?

    fun addPlayEventHandler(handler: AbsBasePlayerEventHandler?)

    /**
     * Takes a nullable handler, matching addPlayEventHandler, so the same reference can be passed
     * to both.
     */
    fun removePlayEventHandler(handler: AbsBasePlayerEventHandler?)

    fun getUid(): Long

    fun enableMediaExtraInfoCallBack(enableMediaExtraInfoCallBack: Boolean)

    fun setScaleMode(scaleMode: VideoScaleMode?)

    fun getScaleMode(): VideoScaleMode?

    fun getYLKLive(): IYLKLive?

    fun getVideoScreenShot(callback: VideoScreenShotCallback)

    /**
     * Synchronous counterpart to the callback-based screenshot methods; the Bitmap is nullable and
     * must be checked.
     */
    fun getVideoScreenShotSync(): Bitmap?

    fun getVideoScreenShotOriginSize(callback: VideoScreenShotCallback)

    /**
     * Under Kotlin's rules implementations inherit this default, so a bare release() always passes
     * keepPlayer = false.
     */
    fun release(keepPlayer: Boolean = false)

    fun setDynamicParams(parameter: ATHJoyPkPipParameter?)

    /**
     * Accepts a nullable id and reports its outcome as a Boolean, the same shape as
     * IViewerPlayerApi.bindPreloadPlayerId.
     */
    fun bindPreloadPlayerId(playerId: String?): Boolean
}
