package tv.athena.live.base.mvvm

import tv.athena.live.base.arch.IComponentViewModel

/**
 * View model bound to its component C: created with it and destroyed with it.
 */
abstract class BaseComponentViewModel<C> : IComponentViewModel {
    private var component: C? = null

    fun getComponent(): C? = component

    open fun onCreate(component: C) {
        this.component = component
    }

    open fun onDestroy() {
        component = null
    }
}
