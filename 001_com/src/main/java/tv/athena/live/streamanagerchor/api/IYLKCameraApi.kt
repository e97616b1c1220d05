/*
 * Defines camera control for the anchor: facing switches, mirroring, preview lifecycle, focus,
 * exposure, white balance, zoom, torch, screenshots and capture-frame observers. Preview work is
 * bracketed by startPreview and stopPreview, with isPreviewing reporting the current state and
 * videoView supplying the View that shows it. Manual controls come as setter and getter pairs,
 * several with a range query (exposure compensation, duration, ISO) that a caller can read before
 * choosing a value to set. Many setters return an Int result, a few return Int? and setZoom
 * returns a Float, while several getters return nullable values, so callers must handle null from
 * those.
 */
package tv.athena.live.streamanagerchor.api

import tv.athena.live.streamanagerchor.observer.CameraEventHandler
import tv.athena.live.streamanagerchor.observer.VideoTextureObserver
import tv.athena.live.streamanagerchor.observer.VideoCaptureObserver

import android.graphics.Bitmap
import android.view.View

import tv.athena.live.streamanagerchor.bean.PreviewParams
import tv.athena.live.streamanagerchor.bean.ReplaceVideoInfo
import tv.athena.live.streamanagerchor.bean.VideoOrientation
import tv.athena.live.thunderapi.entity.WaterMarkImage
import tv.athena.live.thunderapi.entity.CameraCaptureParameters

interface IYLKCameraApi {
    /**
     * 是否为前置摄像头
     *
     * @return
     */
    val isFrontCamera: Boolean

    /**
     * 切换前置摄像头
     *
     * @param bFront 是否切换到前置摄像头
     */
    fun switchFrontCamera(bFront : Boolean): Int
    /**
     * 切换摄像头
     */
    fun switchCamera(): Int

    /**
     * 设置camera外部开关闪光灯
     *
     * @param enable true 开，false 关
     */
    fun setCameraFlashMode(enable: Boolean)

    /**
     * 开启/关闭镜像
     *
     * @param enable true 开，false 关
     */
    fun enableMirror(enable: Boolean)

    /**
     * 是否使用镜像
     *
     * @return true已使用，false未使用
     */
    val isUseMirror: Boolean

    fun release()

    /**
     * Takes a non-null handler, unlike the nullable handlers IMicrophoneApi accepts; pair each add
     * with removeCameraEventHandler.
     */
    fun addCameraEventHandler(handler: CameraEventHandler)
    fun removeCameraEventHandler(handler: CameraEventHandler)

    /**
     * Camera预览界面
     *
     * @return Camera预览View
     */
    fun videoView(): View?

    /**
     * 焦点
     *
     * @param enable 开，或者关
     */
    fun setCameraFocusLocked(enable: Boolean): Int?

    /**
     * 曝光
     *
     * @param enable 开，或者关
     */
    fun setCameraExposureLocked(enable: Boolean): Int?

    val isCameraFocusAndExposureModeLocked: Boolean

    /**
     * 设置自动白平衡
     *
     * @param enable true表示开启，false表示关闭
     */
    fun setCameraAWBLocked(enable: Boolean): Int

    /**
     * 打开关闭相机状态恢复
     *
     * @param enable true表示开启，false表示关闭
     */
    fun setCameraRecoveryStateEnable(enable: Boolean)

    /**
     * 锁/解锁聚焦与曝光
     *
     * @param enable true表示锁住，false表示解锁
     */
    fun setCameraFocusAndExposureModeLocked(enable: Boolean): Int

    /**
     * 设置本地视频镜像模式
     *
     * @param mode 镜像模式
     */
    fun setLocalVideoMirrorMode(mode: Int): Int

    /**
     * 设置屏幕方向
     *
     * @param orientation 屏幕的方向
     */
    fun setVideoCaptureOrientation(orientation: VideoOrientation): Int

    /**
     * Returns a raw Int, whereas setVideoCaptureOrientation takes a VideoOrientation and
     * getVideoOrientation returns one.
     */
    fun getVideoCaptureOrientation(): Int

    /**
     * 获取当前屏幕方向
     */
    fun getVideoOrientation(): VideoOrientation

    val isCameraFocusSupported: Boolean


    /**
     * Returns an Int result; isCameraFocusSupported can be read first.
     */
    fun setCameraFocusPositionInPreview(posX: Float, posY: Float): Int

    /**
     * Returns a Float rather than the Int most setters here return; read maxZoom and isZoomSupport
     * alongside it.
     */
    fun setZoom(zoom: Float): Float


    /**
     * 获取最大的变焦比例
     *
     * @return maxZoom
     */
    val maxZoom: Float

    /**
     * 是否支持变焦
     */
    val isZoomSupport: Boolean

    /**
     * Nullable, unlike maxZoom, so callers must handle null.
     */
    fun getCameraZoomFactor(): Float?


    /**
     * 配置替换视频
     *
     * @param info
     */
    fun setReplaceVideo(info: ReplaceVideoInfo?): Int

    /**
     * 暂停/恢复本地视频采集
     *
     * @param pause true暂停，false恢复
     */
    fun pauseLocalVideoCapture(pause: Boolean): Int

    /**
     * 设置预览View是否置于窗口最顶层
     */
    fun setZOrderOnTop(onTop: Boolean)

    /**
     * 设置预览View是否置于其他媒体View之上
     */
    fun setZOrderMediaOverlay(isMediaOverlay: Boolean)

    val isPreviewing: Boolean

    /**
     * Accepts null PreviewParams; isPreviewing and stopPreview are its counterparts.
     */
    fun startPreview(previewParams: PreviewParams?): Int
    /**
     * 结束预览
     */
    fun stopPreview()

    /**
     * 底图占位图推流
     */
    fun setBackgroundPublishBitmap(bitmap: Bitmap?): Int

    /**
     * Returns a nullable Bitmap; takeScreenShotSynchronize and takeOriginScreenShot are the other
     * capture routes.
     */
    fun takeScreenShot(): Bitmap?

    /**
     * 同步截图
     */
    fun takeScreenShotSynchronize(): Bitmap?

    /**
     * 获取当前镜像模式
     */
    val localVideoMirrorMode: Int

    /**
     * 异步获取原始截图
     */
    fun takeOriginScreenShot(callback : IOriginScreenShot)

    /**
     * 开启回调原始摄像头初始YUV数据
     */
    fun enableCameraYUVCapture()

    fun getCameraLensPosition() : Float
    /**
     * Takes a Float and returns an Int result, like the other manual setters below.
     */
    fun setCameraLensPosition(lensPosition :Float): Int
    /**
     * This range comes back nullable, while getCameraExposureDurationRange returns a non-null
     * FloatArray.
     */
    fun getCameraExposureCompensationRange() : FloatArray?
    fun setVideoCaptureParameters(cameraCaptureParameters: CameraCaptureParameters?): Int?


    fun setCameraExposureCompensation(compensation :Float): Int

    fun getCameraExposureCompensation() :Float

    fun setCameraExposureDuration(exposeDuration :Float): Int

    fun getCameraExposureDuration() :Float

    fun getCameraExposureDurationRange() : FloatArray

    fun setCameraExposureISO(exposeISO :Float): Int

    fun getCameraExposureISO() :Float

    /**
     * Nullable like the compensation range.
     */
    fun getCameraExposureISORange() : FloatArray?

    fun setCameraTemperature(temperature :Float): Int

    fun getCameraTemperature() :Float

    /**
     * Torch state is set and read through this pair.
     */
    fun setCameraTorchOn(isOn :Boolean): Int

    fun isCameraTorchOn() :Boolean
    /**
     * 获取camera2是否配置相机参数成功
     * @return bool true / false
     */
    fun isCamera2On() :Boolean?

    fun isCameraOpen() :Boolean

    /**
     * Deprecated together with getCameraOriginRotation below.
     */
    @Deprecated("等手Y更新特效依赖改动之后，再删除")
    fun isDisplayRotationPortrait() : Boolean

    /**
     * 获取相机初始未旋转角度
     * @return int 角度值
     */
    @Deprecated("等手Y更新特效依赖改动之后，再删除")
    fun getCameraOriginRotation() : Int

    /**
     * Facing is reported as a nullable VideoOrientation, the same type used for capture
     * orientation.
     */
    fun getCameraFacing(): VideoOrientation?

    /**
     * 设置视频水印
     */
    fun setVideoWaterMark(image : WaterMarkImage?)

    /**
     * Takes a nullable observer, as does registerVideoCaptureTextureObserver.
     */
    fun registerVideoCaptureFrameObserver(videoCaptureObserver: VideoCaptureObserver?)
    fun registerVideoCaptureTextureObserver(igpuProcess: VideoTextureObserver?)
}
