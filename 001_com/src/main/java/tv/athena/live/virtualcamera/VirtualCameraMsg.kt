package tv.athena.live.virtualcamera

/**
 * A message received from the virtual camera.
 */
class VirtualCameraMsg(val type: Int, val msg: ByteArray?)
