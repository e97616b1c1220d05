package tv.athena.live.streamanagerchor.api

import tv.athena.live.streamanagerchor.observer.AudioEncodedFrameObserver
import android.media.projection.MediaProjection
import tv.athena.live.streamanagerchor.MicEventHandler
import tv.athena.live.streamanagerchor.LegacyMicEventHandler
import tv.athena.live.streamanagerchor.bean.AudioRecordConfig

/**
 * 麦克风相关接口
 */
interface IMicrophoneApi {

    /**
     * 设置扬声器音量大小
     *
     * @param volume: 音量大小
     * @return
     */
    fun setLoudSpeakerVolume(volume: Int): Boolean

    /**
     * 是否打开扬声器模式
     *
     * @param enabled
     * @return
     */
    fun enableLoudspeaker(enabled: Boolean): Boolean

    /**
     * 是否开启mic
     *
     * @return 麦克风开启状态
     */
    val isAudioCaptureEnabled: Boolean

    /**
     * 是否开启扬声器模式
     * @return 扬声器开启状态
     */
    val isLoudspeakerEnabled: Boolean

    /**
     * 查询mic状态
     */
    fun queryMicStatus()

    /**
     * 添加mic回调
     */
    fun addMicEventHandler(handler: MicEventHandler?)

    /**
     * 移除mic回调
     */
    fun removeMicEventHandler(handler: MicEventHandler?)

    /**
     * 设置mic音量大小
     *
     * @param volume 音量大小
     * @return
     */
    fun setMicVolume(volume: Int): Boolean

    /**
     * 开启/关闭AGC（自动增益控制）
     *
     * @param enabled: true开启，false关闭
     */
    fun enableAGC(enabled: Boolean)

    /**
     * 开启/关闭回声消除
     *
     * @param enable true开启，false关闭
     */
    fun enableAEC(enable: Boolean)

    /**
     * 开启/关闭AI降噪
     *
     * @param enable true开启，false关闭
     */
    fun enableAiDenoise(enable: Boolean)

    /**
     * 开启/关闭降噪
     *
     * @param enable True开启，false关闭
     */
    fun enableDenoise(enable: Boolean)

    /**
     * 是否开启麦克风降噪
     *
     * @return
     */
    val isMicDenoise: Boolean

    /**
     * 开启/关闭音乐检测
     *
     * @param enabled True开启，false关闭
     */
    fun enableMusicDetector(enabled: Boolean)

    /**
     * 开启/关闭耳返
     *
     * @param enable true开启，false关闭
     */
    fun setEnableInEarMonitor(enable: Boolean)

    /**
     * 设置音监功能及回调
     *
     * @param interval 设置需要间隔的时间
     * @param moreThanThd 检测区间的收益门限阈值
     * @param lessThanThd 检测区间的收益门限阈值
     * @param smooth      检测区间平滑的窗口
     * @param eventHandler 音监事件回调接口
     */
    fun enableCaptureVolumeDisplay(
        interval: Int,
        moreThanThd: Int,
        lessThanThd: Int,
        smooth: Int,
        eventHandler: MicEventHandler?
    )

    /**
     * 设置音监功能，数值改变，重新开启音监
     *
     * @param interval    设置需要间隔的时间
     * @param moreThanThd 检测区间的收益门限阈值
     * @param lessThanThd 检测区间的收益门限阈值
     * @param smooth      检测区间平滑的窗口
     */
    fun enableCaptureVolumeDisplay(interval: Int, moreThanThd: Int, lessThanThd: Int, smooth: Int)

    /**
     * Takes three integer modes and returns an Int result, unlike the Boolean volume and
     * loudspeaker setters above.
     */
    fun setAudioConfig(profile: Int, commutMode: Int, scenarioMode: Int): Int

    /**
     * 设置mic 的回调类
     */
    @Deprecated("废弃，请使用setMicEventHandler(handler: AbsMicEventHandler?)")
    fun setMicEventHandler(handler: LegacyMicEventHandler?)

    /**
     * 设置mic 的回调类
     */
    fun setMicEventHandler(handler: MicEventHandler?)

    /**
     * 启动本地音频录制
     *
     * @param config 录制配置
     */
    fun startAudioRecord(config: AudioRecordConfig?):Int
    /**
     * 停止录制
     */
    fun stopAudioRecord():Int

    /**
     * 设置录制状态回调
     */
    fun setAudioRecordListener(listener: AudioRecordListener?)

    /**
     * 注册音频编码帧回调
     */
    fun registerAudioEncodedFrameObserver(observer: AudioEncodedFrameObserver?): Int

    /**
     * 开启/关闭App音频采集
     */
    fun enableAudioPlaybackCapture(enable: Boolean):Int

    /**
     * 判断SDK是否支持App音频采集
     */
    val isSDKSupportAudioPlaybackCapture: Boolean


    /**
     * 设置要采集的App音频
     *
     * @param appUids 要采集的App音频 所需的App UID
     */
    fun setAudioPlaybackCaptureUid(appUids: IntArray?)

    /**
     * 设置App音频的采集模式
     *
     * @param mode 设置App音频的采集模式
     */
    fun setAudioPlaybackCaptureMode(mode: Int)

    /**
     * 设置采集的App音频数据的音量
     *
     * @param volume 采集的App音频数据的音量
     */
    fun setAudioPlaybackCaptureVolume(volume: Int)

    /**
     * 设置用于App音频采集的MediaProjection
     */
    fun setAudioPlaybackCaptureProjection(projection: MediaProjection?)

    /**
     * The getter is nullable, so callers must handle the case where no MediaProjection is
     * available.
     */
    val audioPlaybackCaptureProjection: MediaProjection?

    /**
     * 本地麦克风音频采集开关
     */
    fun enableLocalAudioCapture(enable: Boolean): Int

    /**
     * 开启/关闭采集音频PCM数据回调
     * @param enable  true 开启  false 关闭
     * @param sampleRate 采样率
     * @param channel 声道数
     */
    fun enableAudioCapturePcmDataCallback(enable: Boolean, sampleRate: Int, channel: Int)

    /**
     * 通过开关控制是否捕获音频数据并编码
     *
     * @param enable true：编码并采集
     * * false：不编码不采集
     */
    fun enableLocalAudioEncoder(enable: Boolean): Int
}
