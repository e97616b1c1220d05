/*
 * Base class for view components driven by a host's lifecycle. It takes the helper and component
 * manager from the IViewHelper once, at construction, then onStateChanged routes each lifecycle
 * event to the matching protected hook. On create it builds the view, loads data and attaches to
 * the manager, in that order; on destroy it detaches from that same manager. Each hook only logs
 * otherwise, and subclasses overriding one must call super, as @CallSuper requires, or the attach
 * and detach steps are lost.
 */
package com.yy.mobile.component

import viewcomponent.ViewComponent
import viewcomponent.ViewComponentHelper
import viewcomponent.ViewComponentManager
import android.util.Log
import androidx.annotation.CallSuper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.yy.mobile.arch.IViewHelper
import com.yy.mobile.manager.LifecycleComponent

/**
 * The constructor is internal, so only code in this module can call it directly.
 */
abstract class AbstractViewComponent internal constructor(iVewHelp: IViewHelper) : LifecycleComponent(iVewHelp.lifecycle), ViewComponent {
    protected var viewComponentHelper: ViewComponentHelper? = iVewHelp.getViewComponentHelper()
    /**
     * Read once here; if the host returned null, attach in onCreate and detach in onDestroy are
     * both skipped for this component's whole life.
     */
    private var viewComponentManager = iVewHelp.getViewComponentManager()

    abstract fun initView()

    abstract fun initData()

    abstract fun attachComponentManager(componentManager: ViewComponentManager)

    abstract fun detachComponentManager(componentManager: ViewComponentManager)

    @CallSuper
    protected open fun onCreate(lifecycleOwner: LifecycleOwner) {
        Log.i("LifecycleComponent", "onCreate = $lifecycleOwner -->" + this.javaClass.simpleName)
        // Order is views, then data, then attaching to the manager, so by the time the manager is
        // attached both init steps have run.
        initView()
        initData()
        viewComponentManager?.let {
            attachComponentManager(it)
        }
    }

    @CallSuper
    protected open fun onStart(lifecycleOwner: LifecycleOwner) {
        Log.i("LifecycleComponent", "onStart= $lifecycleOwner -->" + this.javaClass.simpleName)
    }

    @CallSuper
    protected open fun onResume(lifecycleOwner: LifecycleOwner) {
        Log.i("LifecycleComponent", "onResume= $lifecycleOwner -->" + this.javaClass.simpleName)
    }

    @CallSuper
    protected open fun onPause(lifecycleOwner: LifecycleOwner) {
        Log.i("LifecycleComponent", "onPause= $lifecycleOwner -->" + this.javaClass.simpleName)
    }

    @CallSuper
    protected open fun onStop(lifecycleOwner: LifecycleOwner) {
        Log.i("LifecycleComponent", "onStop= $lifecycleOwner -->" + this.javaClass.simpleName)
    }

    @CallSuper
    protected open fun onDestroy(lifecycleOwner: LifecycleOwner) {
        Log.i("LifecycleComponent", "onDestroy= $lifecycleOwner -->" + this.javaClass.simpleName)
        viewComponentManager?.let {
            detachComponentManager(it)
        }
    }

    override fun onStateChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
        // The superclass handles each event first; any event value outside the six listed falls
        // into the empty branch and does nothing.
        super.onStateChanged(owner, event)
        when (event) {
            Lifecycle.Event.ON_CREATE -> onCreate(owner)
            Lifecycle.Event.ON_START -> onStart(owner)
            Lifecycle.Event.ON_RESUME -> onResume(owner)
            Lifecycle.Event.ON_PAUSE -> onPause(owner)
            Lifecycle.Event.ON_STOP -> onStop(owner)
            Lifecycle.Event.ON_DESTROY -> onDestroy(owner)
            else -> {}
        }
    }
}
