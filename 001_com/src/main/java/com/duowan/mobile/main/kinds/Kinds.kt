/*
 * Holds the process-wide experiment setup. init stores the storage and builds every wrapper from
 * the factory over it; kindWrappers serves that list, which is empty until init runs. The fields
 * are volatile so that reads on other threads see the latest assignment.
 */
package com.duowan.mobile.main.kinds

import android.content.Context
import com.duowan.mobile.main.kinds.wrapper.KindWrapper

/**
 * Registry of the experiment kinds: their wrappers (from the factory) over one storage.
 */
object Kinds {
    @Volatile
    var storage: KindStorage? = null
        private set
    @Volatile
    private var wrappers: List<KindWrapper<Kind, Any>> = emptyList()
    var context: Context? = null
        private set
    @Volatile
    var kindsActivityEnabled = false
        private set

    fun init(storage: KindStorage, factory: KindsFactory) {
        this.storage = storage
        wrappers = factory.createWrappers(storage)
    }

    fun setContext(context: Context) {
        // Only the application context is kept, so an Activity passed in is not held here.
        this.context = context.applicationContext
    }

    fun setKindsActivityEnabled(enabled: Boolean) {
        kindsActivityEnabled = enabled
    }

    fun kindWrappers(): Iterable<KindWrapper<Kind, Any>> = wrappers
}
