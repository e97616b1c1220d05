/*
 * Registers a live-room component for IVirtualCameraApi that creates its own view model and passes
 * it to the API implementation.
 */
package tv.athena.live.virtualcamera.impl

import tv.athena.live.annotation.ComponentRegister
import tv.athena.live.base.mvvm.LiveRoomComponentV2
import tv.athena.live.virtualcamera.api.IVirtualCameraApi

@ComponentRegister(componentApiClazz = IVirtualCameraApi::class)
class VirtualCameraComponent : LiveRoomComponentV2<IVirtualCameraApi, VirtualCameraViewModel>() {
    override fun onCreateApi(): IVirtualCameraApi {
        // Relies on mViewModel already holding a VirtualCameraViewModel; null or any other type
        // makes this cast throw.
        return VirtualCameraImpl(mViewModel as VirtualCameraViewModel)
    }

    override fun onCreateViewModel(): VirtualCameraViewModel {
        return VirtualCameraViewModel()
    }

    override fun onAllComponentsReady() {
    }

}
