package tv.athena.live.virtualcamera.impl

import android.content.Context
import tv.athena.live.base.arch.IComponentViewModel
import tv.athena.live.utils.ALog
import tv.athena.live.virtualcamera.VirtualCameraParams

/**
 * Holds the virtual-camera engine state of the component. No virtual-camera device SDK is
 * available, so the engine is only recorded: calls that need a running engine answer null when
 * none was created, and nothing is sent to a device.
 */
class VirtualCameraViewModel : IComponentViewModel {
    companion object {
        private const val TAG = "VirtualCameraViewModel"
    }

    private var engineCreated = false
    private var running = false
    private var params: VirtualCameraParams? = null

    fun createEngine(context: Context, appId: String, hDid: String) {
        ALog.info(TAG, "createEngine appId=$appId")
        engineCreated = true
    }

    fun createEngineAndStartEventCallback(context: Context, appId: String, hDid: String, params: VirtualCameraParams) {
        ALog.info(TAG, "createEngineAndStartEventCallback appId=$appId, params=$params")
        engineCreated = true
        this.params = params
    }

    fun destroyVirtualCamera() {
        ALog.info(TAG, "destroyVirtualCamera")
        running = false
        engineCreated = false
    }

    fun sendVirtualCameraMessage(type: Int, msg: ByteArray, length: Int): Int? {
        if (!engineCreated) {
            return null
        }
        ALog.info(TAG, "sendVirtualCameraMessage type=$type, length=$length")
        return -1
    }

    fun startVirtualCamera(params: VirtualCameraParams): Int? {
        if (!engineCreated) {
            return null
        }
        this.params = params
        running = true
        return 0
    }

    fun stopSendVirtualCameraVideoStream(enable: Boolean) {
        ALog.info(TAG, "stopSendVirtualCameraVideoStream $enable")
    }

    fun stopVirtualCamera() {
        running = false
    }
}
