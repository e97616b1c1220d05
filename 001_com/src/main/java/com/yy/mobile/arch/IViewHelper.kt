/*
 * Contract a host fulfils so view components can reach its context, lifecycle owner, lifecycle and
 * component manager and helper; as a ViewModelStoreOwner it also holds view models.
 */
package com.yy.mobile.arch

import viewcomponent.ViewComponentHelper
import viewcomponent.ViewComponentManager
import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner

interface IViewHelper : ViewModelStoreOwner {
    val curContext: Context

    val lifeCycleOwner: LifecycleOwner

    /**
     * Nullable: AbstractViewComponent skips both attach and detach when this returns null.
     */
    fun getViewComponentManager(): ViewComponentManager?

    fun getViewComponentHelper(): ViewComponentHelper?

    val lifecycle: Lifecycle
}
