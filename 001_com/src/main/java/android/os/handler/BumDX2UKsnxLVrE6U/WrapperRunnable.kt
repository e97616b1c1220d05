package android.os.handler.BumDX2UKsnxLVrE6U

import androidx.annotation.Keep

/**
 * Body of a pool thread (RxJava io pool, push pools): runs the wrapped runnable and hands a
 * throwable escaping it to ErrorProxy (ignore list, else the crash handler chain).
 */
@Keep
class WrapperRunnable(private val runnable: Runnable?) : Runnable {
    override fun run() {
        try {
            runnable?.run()
        } catch (e: Throwable) {
            ErrorProxy.handle(e)
        }
    }
}
