package tv.athena.live.api.simple

import tv.athena.live.streamaudience.audience.AudienceInfos
import tv.athena.live.api.entity.AudioPlayInfo
import tv.athena.live.api.entity.VideoPlayInfo
import tv.athena.live.api.playstatus.VideoPlayStatusListener
import tv.athena.live.streamaudience.ILivePlayer

/**
 * 关心视频播放状态时候使用
 *
 */
@Deprecated("业务请使用 AbsPlayStatusListener")
open class SimpleVideoPlayStatusListener : VideoPlayStatusListener {

    /**
     * 视频正在 loading
     *
     * @param playInfo 表示视频信息
     */
    override fun onLoading(playInfo: VideoPlayInfo) {
    }

    /**
     * 视频开始播放了
     *
     * @param playInfo 表示视频信息
     */
    override fun onPlaying(playInfo: VideoPlayInfo) {
    }

    /**
     * 视频播放失败了
     *
     * @param playInfo 表示视频信息
     * @param errorCode 表示播放错误码
     */
    override fun onPlayFailed(playInfo: VideoPlayInfo, errorCode: Int?) {
    }

    /**
     * 视频被停止了
     *
     * @param playInfo 表示视频信息
     */
    override fun onStop(playInfo: VideoPlayInfo) {
    }

    /**
     * 音频播放通知
     *
     * @param playInfo 音频信息
     */
    override fun onAudioPlaying(playInfo: AudioPlayInfo) {
    }

    /**
     * 播放器 Loading
     *
     * @param percent loading 进度
     */
    override fun onPlayerLoading(percent: Int) {
        // Forwards to the default body in VideoPlayStatusListener; the overrides above are empty
        // instead.
        super.onPlayerLoading(percent)
    }

    /**
     * 播放器播放完成
     */
    override fun onPlayerPlayCompletion() {
        // Keeps the interface default for completion running for subclasses that call super.
        super.onPlayerPlayCompletion()

    }

    /**
     * 播放器 VOD 单次循环播放完成
     */
    override fun onPlayerPlayCompletionOneLoop() {
        // Single-loop completion delegates to its own interface default.
        super.onPlayerPlayCompletionOneLoop()

    }

    /**
     * 播放器 VOD 当前播放位置
     *
     * @param position 当前的播放位置
     */
    override fun onPlayerPlayPositionUpdate(position: Long) {
        // The Long position is passed through unchanged to the interface default.
        super.onPlayerPlayPositionUpdate(position)
    }

    /**
     * livePlayer：页面切换播放清晰度事件回调
     * @param result：切换清晰度结果
     */
    override fun onSwitchUrlResult(player: ILivePlayer?, result: AudienceInfos.SwitchUrlResult?) {

    }

}
