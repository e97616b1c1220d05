package tv.athena.live.utils

import android.os.Looper
import androidx.lifecycle.MutableLiveData

/**
 * MutableLiveData whose setValue may be called from any thread: off the main thread the value is
 * posted instead.
 */
open class ThreadSafeMutableLiveData<T> : MutableLiveData<T>() {
    override fun setValue(value: T) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.setValue(value)
        } else {
            super.postValue(value)
        }
    }
}
