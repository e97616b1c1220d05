package tv.athena.live.virtualcamera

/**
 * A status reported by the virtual camera.
 */
class VirtualCameraStatus(val status: Int)
