/*
 * Defines how an anchor feeds video and audio from outside the camera path into the SDK.
 * initExternalVideoSource and deInitExternalVideoSource bracket external capture, and orientation,
 * canvas scale mode and encoder parameters are set through this interface. Screen capture is
 * configured with setScreenCaptureSource and left with cancelScreenCaptureAndResumeCameraSource.
 * Audio encoding is toggled by startAudioEncode and stopAudioEncode, and the observer
 * registrations hand the SDK frames encoded outside it. getIMicrophoneApi exposes microphone
 * controls and may return null, and AbscThunderEventListener instances are added and removed
 * through a matching register and unregister pair.
 */
package tv.athena.live.streamanagerchor.api

import tv.athena.live.streamanagerchor.observer.AudioEncodedFrameObserver
import tv.athena.live.streamanagerchor.observer.VideoEncodedFrameObserver

import tv.athena.live.streamanagerchor.bean.LiveConfig
import tv.athena.live.streamanagerchor.bean.VideoOrientation
import tv.athena.live.streambase.thunder.AbscThunderEventListener
import tv.athena.live.thunderapi.entity.ScreenCaptureSource
import tv.athena.live.thunderapi.entity.VideoTransParam
import tv.athena.live.thunderapi.entity.EncoderParam

/**
 * 外部输入API
 */
interface IYLKExternalSourceApi {

    /**
     * 设置视频采集的方向
     *
     * @param videoOrientation
     * @return
     */
    fun setVideoCaptureOrientation(videoOrientation: VideoOrientation): Int

    /**
     * 设置本地预览画面的缩放模式
     *
     * @param mode
     * @return
     */
    fun setLocalCanvasScaleMode(mode: Int): Int

    /**
     * 切换到屏幕采集前 设置
     * @param source
     */
    fun setScreenCaptureSource( source: ScreenCaptureSource?) : Int

    /**
     * 初始化外部采集
     *
     */
    fun initExternalVideoSource()

    /**
     * 反初始化外部采集
     *
     */
    fun deInitExternalVideoSource()

    /**
     * 设置当前的视频编码参数
     *
     * @param liveConfig
     */
    fun setVideoEncoderParameters(liveConfig: LiveConfig?): Int

    /**
     * 设置编码参数
     *
     * @param param 编码参数
     * @param videoTransParamList 视频转码参数列表
     */
    fun setVideoEncoderParameters(param: EncoderParam?, videoTransParamList: List<VideoTransParam>?): Int

    /**
     * 开启音频编码
     *
     */
    fun startAudioEncode(): Int

    /**
     * 取消之前的屏幕采集，切回到cameraCapture
     *
     */
    fun cancelScreenCaptureAndResumeCameraSource()
    /**
     * 关闭音频编码
     *
     */
    fun stopAudioEncode(): Int

    /**
     * ------------------------------- 以下接口只是当外部输入编码帧后，需要SDK注册编码帧进行内部使用 -------------------------------------------------------
     */

    /**
     * 给SDK注册视频编码帧回调
     *
     * @param videoEncodedFrameObserver 回调监听
     */
    fun registerVideoEncodedFrameObserver(videoEncodedFrameObserver: VideoEncodedFrameObserver)

    /**
     * 给SDK注册音频编码帧回调
     *
     * @param audioEncodedFrameObserver 回调监听
     */
    fun registerAudioEncodeFrameObserver(audioEncodedFrameObserver: AudioEncodedFrameObserver?)

    // 音频采集
    fun getIMicrophoneApi(): IMicrophoneApi?

    /**
     * 添加后处理外部操作回调
     * @param listener
     */
    fun registerThunderEventListener(listener: AbscThunderEventListener?)

    /**
     * 移除后处理外部操作回调
     * @param listener
     */
    fun unRegisterThunderEventListener(listener: AbscThunderEventListener?)

    /**
     * Non-null read side of setVideoCaptureOrientation, returning the same VideoOrientation type
     * that setter accepts.
     */
    fun getVideoOrientation(): VideoOrientation

}
