package tv.athena.live.api.playstatus

import tv.athena.live.streamaudience.audience.AudienceInfos
import tv.athena.live.api.entity.AudioPlayInfo
import tv.athena.live.api.entity.VideoPlayInfo
import tv.athena.live.player.LivePlayer
import tv.athena.live.player.bean.NetRequestStatusInfoSM
import tv.athena.live.streamaudience.ILivePlayer

/**
 * Base for VideoPlayStatusListener with empty bodies, so subclasses override only the events they
 * need. The open methods without override are extra LivePlayer hooks declared here, not in the
 * interface.
 */
abstract class AbsPlayStatusListener : VideoPlayStatusListener {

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
     * 仅播放音频
     *
     * @param playInfo 表示视频信息
     */
    open fun onOnlyAudioPlaying(playInfo: VideoPlayInfo) {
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
     * @param player
     */
    open fun onVideoSizeChanged(player: LivePlayer?, width: Int, height: Int) {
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
        // Forwards to the default body in VideoPlayStatusListener rather than ignoring the event
        // like the empty overrides.
        super.onPlayerLoading(percent)
    }

    /**
     * 播放器播放完成
     */
    override fun onPlayerPlayCompletion() {
        // Delegates to the interface default; removing the super call changes what completion does
        // for subclasses.
        super.onPlayerPlayCompletion()

    }

    /**
     * 播放器 VOD 单次循环播放完成
     */
    override fun onPlayerPlayCompletionOneLoop() {
        // Single-loop completion has its own interface default, kept separate from full
        // completion.
        super.onPlayerPlayCompletionOneLoop()

    }

    /**
     * 播放器 VOD 当前播放位置
     *
     * @param position 当前的播放位置
     */
    override fun onPlayerPlayPositionUpdate(position: Long) {
        // The Long position goes to the interface default unchanged.
        super.onPlayerPlayPositionUpdate(position)
    }

    /**
     * 播放的视频总时长
     */
    open fun onPlayerDuration(extra: Long) {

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

    /**
     * The player parameter is nullable, so overrides must check it before use.
     */
    open fun onPlayFrameRate(player: LivePlayer?, frameRate: Int) {
    }

    /**
     * Video and audio bitrates arrive together in one call; player may be null.
     */
    open fun onPlayBitRateBps(player: LivePlayer?, videoBitrateBps: Int, audioBitrateBps: Int) {

    }

    /**
     * decodeType and codecId are passed as raw ints; nothing here maps them to names.
     */
    open fun onPlayDecodeType(player: LivePlayer?, decodeType: Int, codecId: Int) {

    }


    /**
     * 播放器网络请求状态回调
     */
    open fun onPlayerNetRequestStatus(player: LivePlayer?, status: Int, info: NetRequestStatusInfoSM?) {

    }

    /**
     * P2P 统计信息回调
     */
    open fun onP2pStats(player: LivePlayer?, info: String?) {

    }

}
