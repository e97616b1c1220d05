package com.yy.mobile.manager

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Observes the given lifecycle from construction and stops observing it once it is destroyed.
 */
open class LifecycleComponent(protected val lifecycle: Lifecycle) : LifecycleEventObserver {
    init {
        lifecycle.addObserver(this)
    }

    override fun onStateChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            lifecycle.removeObserver(this)
        }
    }
}
