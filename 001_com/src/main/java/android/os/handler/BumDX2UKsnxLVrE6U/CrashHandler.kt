package android.os.handler.BumDX2UKsnxLVrE6U

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Crash handler chain: each added handler is asked in turn; a throwable none of them takes goes to
 * the default uncaught-exception handler, so the app crashes as it would without the guard.
 */
class CrashHandler {
    interface Handler {
        /** True when the handler dealt with the throwable. */
        fun handle(e: Throwable): Boolean
    }

    private val handlers = CopyOnWriteArrayList<Handler>()

    fun add(handler: Handler) {
        handlers.add(handler)
    }

    fun handle(e: Throwable) {
        if (handlers.any { it.handle(e) }) return
        val handler = Thread.getDefaultUncaughtExceptionHandler() ?: throw e
        handler.uncaughtException(Thread.currentThread(), e)
    }
}

/** Chain members of the guard; their crash-specific rules are not part of this code, so each declines. */
internal open class DecliningHandler : CrashHandler.Handler {
    override fun handle(e: Throwable) = false
}

internal class CrashHandlerB : DecliningHandler()
internal class CrashHandler0 : DecliningHandler()
internal class CrashHandlerD : DecliningHandler()
internal class CrashHandlerH : DecliningHandler()
internal class CrashHandlerC : DecliningHandler()
internal class CrashHandler4 : DecliningHandler()
internal class CrashHandlerA : DecliningHandler()
internal class CrashHandler1 : DecliningHandler()
internal class CrashHandlerE : DecliningHandler()
