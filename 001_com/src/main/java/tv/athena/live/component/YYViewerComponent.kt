/*
 * Registers a live-room viewer component that caches one API implementation, builds a new
 * ViewerViewModel on each request, requires IBaseViewerComponentApi, and passes room detachment on
 * to its API.
 */
package tv.athena.live.component

import logging.Logger
import tv.athena.live.annotation.ComponentRegister
import tv.athena.live.api.IBaseViewerComponentApi
import tv.athena.live.api.IYYViewerComponentApi
import tv.athena.live.base.arch.IComponentApi
import tv.athena.live.base.mvvm.LiveRoomComponentV2

@ComponentRegister(
        componentApiClazz = IYYViewerComponentApi::class,
)
class YYViewerComponent : LiveRoomComponentV2<IYYViewerComponentApi, ViewerViewModel>() {

    private var api: IYYViewerComponentApi? = null

    /**
     * Builds the implementation only on the first call and keeps it, so later calls and
     * onDetachedFromRoom use the same instance.
     */
    override fun onCreateApi(): IYYViewerComponentApi {
        if (api == null) {
            api = YYViewerComponentApiImpl()
        }
        return api!!
    }

    override fun onCreateViewModel(): ViewerViewModel {
        return ViewerViewModel()
    }

    /**
     * Builds a new list on each call, holding only IBaseViewerComponentApi.
     */
    override fun getForceDependenciesComponentApi(): MutableList<Class<out IComponentApi>> {
        val forceDependencies = ArrayList<Class<out IComponentApi>>()
        forceDependencies.add(IBaseViewerComponentApi::class.java)
        return forceDependencies
    }
    override fun onAllComponentsReady() {
        Logger.log("YYViewerComponent", "onAllComponentsReady")
    }

    /**
     * The base detach runs first, then the implementation cached by onCreateApi is told.
     */
    override fun onDetachedFromRoom() {
        super.onDetachedFromRoom()
        Logger.log("YYViewerComponent", "onDetachedFromRoom() called")
        (api as YYViewerComponentApiImpl).onDetachedFromRoom()
    }
}
