package tv.athena.live.base.mvvm

import androidx.collection.ArrayMap
import tv.athena.live.base.arch.IComponent
import tv.athena.live.base.arch.IComponentApi
import tv.athena.live.base.arch.IComponentContext
import tv.athena.live.base.arch.IComponentViewModel

/**
 * Base of a live-room component: on init it keeps the room context and params and creates its
 * view model and API; dispatch tells it every component of the room is ready, onDestroy detaches
 * it from the room.
 */
abstract class LiveRoomComponentV2<API : IComponentApi, VM : IComponentViewModel> : IComponent<API> {

    protected var mViewModel: VM? = null

    private var mApi: API? = null

    private var mComponentContext: IComponentContext? = null

    protected var mParams: ArrayMap<String, Int>? = null

    abstract fun onCreateApi(): API

    abstract fun onCreateViewModel(): VM

    /**
     * Called once every component of the room has been initialised.
     */
    open fun onAllComponentsReady() {
    }

    /**
     * APIs of other components this one cannot work without.
     */
    open fun getForceDependenciesComponentApi(): MutableList<Class<out IComponentApi>> = ArrayList()

    open fun onDetachedFromRoom() {
    }

    fun getComponentContext(): IComponentContext? = mComponentContext

    override fun init(componentContext: IComponentContext, params: ArrayMap<String, Int>?) {
        mComponentContext = componentContext
        mParams = params
        mViewModel = onCreateViewModel()
        mApi = onCreateApi()
        // A view model bound to its component is created with it, once the API exists.
        @Suppress("UNCHECKED_CAST")
        (mViewModel as? BaseComponentViewModel<LiveRoomComponentV2<API, VM>>)?.onCreate(this)
    }

    override fun getApi(): API? = mApi

    override fun getPriority(): Int = 0

    override fun dispatch() {
        onAllComponentsReady()
    }

    override fun onCreate() {
    }

    override fun onInit() {
    }

    override fun onDestroy() {
        onDetachedFromRoom()
        (mViewModel as? BaseComponentViewModel<*>)?.onDestroy()
    }
}
