package tv.athena.live.api.playstatus

import tv.athena.live.streamaudience.audience.AudienceInfos
import tv.athena.live.api.entity.AudioPlayInfo
import tv.athena.live.api.entity.VideoPlayInfo
import tv.athena.live.streamaudience.ILivePlayer

/**
 * 播放器事件回调
 *
 * @hide
 */
abstract class AbsBasePlayerEventHandler : VideoPlayStatusListener {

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
     * 视频分辨率发生变化
     *
     * @param playInfo 表示视频信息
     */
    open fun onVideoSizeChanged(playInfo: VideoPlayInfo, width: Int, height: Int) {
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
        // Unlike the empty overrides above, this forwards to the default body in
        // VideoPlayStatusListener, so that default still runs for subclasses that call super.
        super.onPlayerLoading(percent)
    }

    /**
     * 播放器播放完成
     */
    override fun onPlayerPlayCompletion() {
        // Forwards to the interface default; dropping this call would silently skip whatever that
        // default does on completion.
        super.onPlayerPlayCompletion()

    }

    /**
     * 播放器 VOD 单次循环播放完成
     */
    override fun onPlayerPlayCompletionOneLoop() {
        // Loop-completion is reported apart from full completion; each delegates to its own
        // interface default.
        super.onPlayerPlayCompletionOneLoop()

    }

    /**
     * 播放器 VOD 当前播放位置
     *
     * @param position 当前的播放位置
     */
    override fun onPlayerPlayPositionUpdate(position: Long) {
        // Position is a Long and is passed through unchanged to the interface default.
        super.onPlayerPlayPositionUpdate(position)
    }

    /**
     * livePlayer：页面切换播放清晰度事件回调
     * @param result：切换清晰度结果
     */
    override fun onSwitchUrlResult(player: ILivePlayer?, result: AudienceInfos.SwitchUrlResult?) {

    }

    /**
     * SEI 业务元数据回调
     * @param seiInfo: [AudienceInfos.LiveStreamSeiInfo]
     */
    open fun onLiveStreamSeiData(seiInfo: AudienceInfos.LiveStreamSeiInfo) {

    }

    /**
     * SEI 视频布局信息回调
     * @param seiInfo: [AudienceInfos.LiveLayoutSeiInfo]
     */
    open fun onLiveLayoutSeiData(seiInfo: AudienceInfos.LiveLayoutSeiInfo) {

    }

}
