/*
 * Callback contract for a virtual camera: one method gets status updates and the other gets
 * incoming messages.
 */
package tv.athena.live.virtualcamera.api

import tv.athena.live.virtualcamera.VirtualCameraMsg
import tv.athena.live.virtualcamera.VirtualCameraStatus

/**
 * 虚拟相机事件回调
 */
interface IVirtualCameraEventCallback {

    fun onVirtualCameraStatus(virtualCameraStatus: VirtualCameraStatus)

    //收到推流端的消息
    fun onVirtualCameraMessage(virtualCameraMsg: VirtualCameraMsg)


}
