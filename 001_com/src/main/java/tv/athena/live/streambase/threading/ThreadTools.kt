package tv.athena.live.streambase.threading

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executors

/**
 * Runs kit work on the main thread or on one shared background thread.
 */
object ThreadTools {
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }
    private val worker = Executors.newSingleThreadExecutor { r -> Thread(r, "ylk-thread-tools") }

    @JvmStatic
    fun runOnThread(task: () -> Unit) {
        worker.execute { task() }
    }

    @JvmStatic
    fun runOnMainThread(task: () -> Unit) {
        mainHandler.post { task() }
    }
}
