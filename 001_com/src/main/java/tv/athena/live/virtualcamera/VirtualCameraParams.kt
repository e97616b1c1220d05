package tv.athena.live.virtualcamera

import tv.athena.live.virtualcamera.api.VirtualCameraType

/**
 * How to reach the virtual camera (USB or Wi-Fi link).
 */
class VirtualCameraParams @JvmOverloads constructor(var type: VirtualCameraType = VirtualCameraType.USB_LINK_TYPE) {
    override fun toString(): String = "VirtualCameraParams(type=$type)"
}
