package tv.athena.live.virtualcamera.api

import android.content.Context
import tv.athena.live.base.arch.IComponentApi
import tv.athena.live.virtualcamera.VirtualCameraParams

/**
 * Implemented by VirtualCameraImpl, which hands every call to VirtualCameraViewModel. Int? results
 * may be null, so callers must check for null before using them. In
 * stopSendVirtualCameraVideoStream, true means stop sending.
 */
interface IVirtualCameraApi : IComponentApi {


    /**
     * 初始化engine
     * @param context 上下文
     * @param appId 业务appId
     */
    fun createEngine(context: Context, appId: String, hDid: String)

    /**
     * 初始化engine
     * @param context 上下文
     * @param appId 业务appId
     * @param params  虚拟相机的推流参数
     */
    fun createEngineAndStartEventCallback(
        context: Context, appId: String,
        hDid: String, params: VirtualCameraParams
    )

    /**
     * 销毁远端摄像头
     */
    fun destroyVirtualCamera()


    /**
     * 向远端摄像头发送数据
     * @param type 发送数据类型
     * @param msg 发送数据
     * @param length 发送数据length
     */
    fun sendVirtualCameraMessage(type: Int, msg: ByteArray, length: Int): Int?



    /**
     * 开启远端摄像头
     *
     * @param params 推流参数
     */
    fun startVirtualCamera(params: VirtualCameraParams): Int?




    /**
     * 停止向virtual发送视频码流
     * @param enable true为停止发送码流，false为开始发送码流
     */
    fun stopSendVirtualCameraVideoStream(enable: Boolean)

    /**
     * 停止使用远端摄像头
     */
    fun stopVirtualCamera()
}
