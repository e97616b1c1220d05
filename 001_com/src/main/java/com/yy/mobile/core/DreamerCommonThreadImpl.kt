/*
 * Provides no handler threads: both thread getters return null and stopThreads does nothing, so
 * callers must handle a missing background and IO thread.
 */
package com.yy.mobile.core

import android.os.HandlerThread
import com.yy.android.sniper.annotation.sneak.DartsRegister
import com.yy.mobile.framework.unionapi.ICommonHandlerThread

@DartsRegister(dependent = ICommonHandlerThread::class)
class DreamerCommonThreadImpl : ICommonHandlerThread {

    override fun getBackgroundThread(): HandlerThread? {
        return null
    }

    override fun getIoThread(): HandlerThread? {
        return null
    }

    override fun stopThreads() {
    }
}
