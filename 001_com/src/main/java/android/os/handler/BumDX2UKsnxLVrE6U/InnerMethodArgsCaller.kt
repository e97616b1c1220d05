/*
 * A HandlerThread that passes any throwable escaping its looper to ErrorProxy.handle instead of
 * leaving it uncaught. quit and quitSafely mark isQuit before stopping the looper.
 */
package android.os.handler.BumDX2UKsnxLVrE6U

import android.os.HandlerThread

import androidx.annotation.Keep

import com.baidu.yy.mobile.pandora.base.LogInjectManager

import java.util.concurrent.atomic.AtomicBoolean

@Keep
class InnerMethodArgsCaller : HandlerThread{

    private val isQuit: AtomicBoolean = AtomicBoolean(false)

    constructor(name: String) : super(name)

    constructor(name: String, priority: Int) : super(name, priority)

    override fun quit(): Boolean {
        LogInjectManager.info("Inject_InnerMethodArgsCaller", "quit")
        isQuit.set(true)
        return super.quit()
    }

    override fun quitSafely(): Boolean {
        LogInjectManager.info("Inject_InnerMethodArgsCaller", "quitSafely")
        isQuit.set(true)
        return super.quitSafely()
    }

    override fun run() {
        LogInjectManager.info("Inject_InnerMethodArgsCaller", "run")
        // After ErrorProxy.handle returns, run() also returns, so this thread ends and its looper
        // is not restarted.
        try { super.run() } catch (e : Throwable) { ErrorProxy.handle(e) }
    }

    override fun start() {
        LogInjectManager.info("Inject_InnerMethodArgsCaller", "start")
        super.start()
    }
}
