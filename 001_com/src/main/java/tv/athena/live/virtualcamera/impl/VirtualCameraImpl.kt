/*
 * Implements the virtual camera API by passing each call and its arguments unchanged to the view
 * model given in the constructor. It holds no other state, so call order and checks are left to
 * the view model.
 */
package tv.athena.live.virtualcamera.impl

import android.content.Context
import tv.athena.live.virtualcamera.api.IVirtualCameraApi
import tv.athena.live.virtualcamera.VirtualCameraParams

internal class VirtualCameraImpl(private val mViewModel: VirtualCameraViewModel) :
    IVirtualCameraApi {


    override fun createEngine(context: Context, appId: String, hDid: String) {
        mViewModel.createEngine(context, appId, hDid)
    }


    override fun createEngineAndStartEventCallback(
        context: Context,
        appId: String,
        hDid: String,
        params: VirtualCameraParams
    ) {
        mViewModel.createEngineAndStartEventCallback(context, appId, hDid, params)
    }

    override fun destroyVirtualCamera() {
        mViewModel.destroyVirtualCamera()
    }

    /**
     * The nullable result comes back exactly as the view model returns it.
     */
    override fun sendVirtualCameraMessage(type: Int, msg: ByteArray, length: Int): Int? {
        return mViewModel.sendVirtualCameraMessage(type, msg, length)
    }

    override fun startVirtualCamera(params: VirtualCameraParams): Int? {
        return mViewModel.startVirtualCamera(params)
    }

    /**
     * True stops sending the video stream and false resumes it; the flag is passed on without
     * change.
     */
    override fun stopSendVirtualCameraVideoStream(enable: Boolean) {
        mViewModel.stopSendVirtualCameraVideoStream(enable)
    }


    override fun stopVirtualCamera() {
        mViewModel.stopVirtualCamera()
    }



}
