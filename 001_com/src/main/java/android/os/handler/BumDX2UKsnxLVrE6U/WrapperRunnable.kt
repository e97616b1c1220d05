package android.os.handler.BumDX2UKsnxLVrE6U

import android.util.Log

import androidx.annotation.Keep

/**
 * Body of a pool thread (RxJava io pool, push pools): runs the wrapped runnable and hands a
 * throwable escaping it to the thread's uncaught-exception handler after logging it, so the
 * thread ends the same way as without the wrapper but the failure is always logged.
 */
@Keep
class WrapperRunnable(private val runnable: Runnable?) : Runnable {
    override fun run() {
        try {
            runnable?.run()
        } catch (e: Throwable) {
            Log.e("WrapperRunnable", "uncaught in " + Thread.currentThread().name, e)
            val thread = Thread.currentThread()
            val handler = thread.uncaughtExceptionHandler
            if (handler != null) {
                handler.uncaughtException(thread, e)
            } else {
                throw e
            }
        }
    }
}
