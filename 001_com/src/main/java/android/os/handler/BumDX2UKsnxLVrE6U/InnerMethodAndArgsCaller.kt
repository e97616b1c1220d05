/*
 * Keeps the main thread's message loop running after uncaught exceptions. start() posts a task to
 * the main looper that calls Looper.loop() inside a try block for as long as mIsStart is true, so
 * a throw from message dispatch lands in loopInner's catch. Each caught throwable is matched by
 * substring against a keyword list, seeded in the init block and extended from a stored JSON
 * array. A match with mIsSwitchIgnore on is only reported; anything else goes to mCrashHandler.
 * ErrorProxy reads the same list, switch and handler.
 */
package android.os.handler.BumDX2UKsnxLVrE6U

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log

import androidx.annotation.Keep

import com.baidu.yy.mobile.pandora.base.LogInjectManager
import com.example.configcenter.Publess
import com.yy.common.util.AppEnv
import com.yy.dreamer.DebugLogger
import com.yy.dreamer.exceptionconfig.IgnoreExceptionConfig
import com.yy.dreamer.mmkv.CommonKVStore
import com.yy.dreamer.publess.ExceptionCatchSwitchConfig
import com.yy.mobile.util.log.Logger
import com.yy.sdk.crashreport.CrashInfo
import com.yy.sdk.crashreport.CrashReporter

import java.util.concurrent.CopyOnWriteArrayList

import org.json.JSONArray

/**
 * Looper异常封装类
 */
@SuppressLint("AvoidUsageApiCheck")
@Keep
object InnerMethodAndArgsCaller {
    private val mCrashHandler = CrashHandler()//异常处理类
    /**
     * Copy-on-write, so isIgnoreException can iterate while keywords are appended from another
     * thread without a ConcurrentModificationException.
     */
    private val mIsIgnoreExceptions = CopyOnWriteArrayList<String>()//忽略的异常 关键字 list
    /**
     * Written by start and stop, read by the while loop on the main thread.
     */
    @Volatile
    private var mIsStart = false
    private var mIsSwitchIgnore = true  /*是否开关忽略列表*/

    @SuppressLint("CheckResult")
    private fun concernData() {
        LogInjectManager.info("Inject_InnerMethodAndArgsCaller", "concernData")
        Publess.of(IgnoreExceptionConfig::class.java).concern().subscribe({
            LogInjectManager.info("Inject_InnerMethodAndArgsCaller", "concernData\$lambda-1", it)
            Logger.debug("MainLooperCrashCatcher#[\u5bbf\u4e3b]", "concernData subscribe: $it")
            updateServerConfig()
        }, {
            LogInjectManager.info("Inject_InnerMethodAndArgsCaller", "concernData\$lambda-2", it)
            Logger.error("MainLooperCrashCatcher#[\u5bbf\u4e3b]", "concernData IgnoreExceptionConfig error", it)
        })
    }

    @SuppressLint("CheckResult")
    private fun init() {
        LogInjectManager.info("Inject_InnerMethodAndArgsCaller", "init")
        updateServerConfig()
        Publess.state.subscribe {
            LogInjectManager.info("Inject_InnerMethodAndArgsCaller", "init\$lambda-3", it)
            if (it == Publess.State.Ready) {
                Logger.debug("MainLooperCrashCatcher#[\u5bbf\u4e3b]", "init ready")
                concernData()
            }
        }
    }

    private fun loopInner() {
        LogInjectManager.info("Inject_InnerMethodAndArgsCaller", "loopInner")
        DebugLogger.log("MainLooperCrashCatcher", "loopInner() called")
        try {
            // A throw from any dispatched message unwinds out of loop() into the catch below;
            // returning lets startLooper's while loop enter loop() again.
            Looper.loop()
        } catch (e: Throwable) {
            val isMessageIgnore = isIgnoreException(e.message)
            val isErrorIgnore = isIgnoreException(e.toString())
            Logger.debug("MainLooperCrashCatcher#[\u5bbf\u4e3b]", "e.message:" + e.message + " e.cause:" + e.cause + " e:" + e)
            Logger.info("MainLooperCrashCatcher#[\u5bbf\u4e3b]", "isMessageIgnore:$isMessageIgnore isErrorIgnore=$isErrorIgnore mIsSwitchIgnore:$mIsSwitchIgnore")
            if ((isMessageIgnore || isErrorIgnore) && mIsSwitchIgnore) {//在忽略列表，上报后return
                CrashReporter.report(CrashInfo.CrashType.CrashTypeJavaError, Log.getStackTraceString(e), 0)
                return
            }
            mCrashHandler.handle(e)
        }
    }

    private fun startLooper() {
        LogInjectManager.info("Inject_InnerMethodAndArgsCaller", "startLooper")
        // Re-enter the main looper after each caught exception while started
        Handler(Looper.getMainLooper()).post {
            LogInjectManager.info("Inject_InnerMethodAndArgsCaller", "startLooper\$lambda-5")
            // After stop() the loop ends only once the current loop() call returns, which means
            // after the next caught exception.
            while (mIsStart) {
                loopInner()
            }
        }
    }

    private fun updateServerConfig() {
        LogInjectManager.info("Inject_InnerMethodAndArgsCaller", "updateServerConfig")
        Logger.debug("MainLooperCrashCatcher#[\u5bbf\u4e3b]", "updateServerConfig")
        val isDebugIgnore = CommonKVStore.getStore().getPreferences().getBoolean("debug_ignore", false)
        // Debug builds take the switch from the "debug_ignore" preference, default false; every
        // other build forces it on.
        mIsSwitchIgnore = if (AppEnv.getInstance().isDebug()) {
            isDebugIgnore
        } else {
            true
        }
        // The value must be a JSON array of strings. For example, ["Bad token"] adds "Bad token"
        // unless it is already listed. Stored entries are only ever added, never removed.
        val ignoreExceptions = CommonKVStore.getStore().getPreferences().getString("ignore_exceptions", "")
        if (!TextUtils.isEmpty(ignoreExceptions)) {
            Logger.debug("MainLooperCrashCatcher#[\u5bbf\u4e3b]", "ignore_exceptions:$ignoreExceptions")
            try {
                val jsonArray = JSONArray(ignoreExceptions)
                val length = jsonArray.length()
                for (i in 0 until length) {
                    val exception: String = jsonArray.getString(i)
                    if (!mIsIgnoreExceptions.contains(exception)) {
                        mIsIgnoreExceptions.add(exception)
                    }
                }
            } catch (e: Throwable) {
            }
        }
    }

    internal fun getMCrashHandler(): CrashHandler {
        LogInjectManager.info("Inject_InnerMethodAndArgsCaller", "getMCrashHandler\$app_zwRelease")
        return mCrashHandler
    }

    /**
     * Unlike updateServerConfig, this does not skip duplicates.
     */
    fun addWhiteListException(msg: String) {
        LogInjectManager.info("Inject_InnerMethodAndArgsCaller", "addWhiteListException", msg)
        mIsIgnoreExceptions.add(msg)
    }

    internal fun getMIsSwitchIgnore(): Boolean {
        LogInjectManager.info("Inject_InnerMethodAndArgsCaller", "getMIsSwitchIgnore\$app_zwRelease")
        return mIsSwitchIgnore
    }

    /**
     * The value holds only until updateServerConfig runs again and overwrites it.
     */
    internal fun setMIsSwitchIgnore(flag: Boolean) {
        LogInjectManager.info("Inject_InnerMethodAndArgsCaller", "setMIsSwitchIgnore\$app_zwRelease", flag)
        mIsSwitchIgnore = flag
    }

    /**
     * Plain substring test. For example, the keyword "Not called in 5000ms" matches any message
     * containing that text. A null message never matches.
     */
    internal fun isIgnoreException(msg: String?): Boolean {
        LogInjectManager.info("Inject_InnerMethodAndArgsCaller", "isIgnoreException\$app_zwRelease", msg)
        if (mIsIgnoreExceptions.isNullOrEmpty()) {
            return false
        }
        for (s in mIsIgnoreExceptions) {
            if (msg?.contains(s) == true) {
                return true
            }
        }
        return false
    }

    /**
     * Synchronized with stop so the check and set of mIsStart cannot interleave.
     */
    @Synchronized
    fun start() {
        LogInjectManager.info("Inject_InnerMethodAndArgsCaller", "start")
        if ("26088" == "local") {
            return
        }
        val e = ExceptionCatchSwitchConfig
        // The catcher stays off when the config is enabled but not allowed.
        if (e.isEnabled() && !e.isAllowed()) {
            return
        }
        // The guard keeps a second start from posting another nested loop.
        if (mIsStart) {
            return
        }
        mIsStart = true
        init()
        startLooper()
    }

    @Synchronized
    fun stop() {
        LogInjectManager.info("Inject_InnerMethodAndArgsCaller", "stop")
        mIsStart = false
    }

    /**
     * Runs on first access, after the fields above are set. The handlers and seed keywords are
     * therefore in place before any check. The "zui.platform:style" keyword is added only in
     * non-debug builds.
     */
    init {
        mCrashHandler.add(CrashHandlerB())
        mCrashHandler.add(CrashHandler0())
        mCrashHandler.add(CrashHandlerD())
        mCrashHandler.add(CrashHandlerH())
        mCrashHandler.add(CrashHandlerC())
        mCrashHandler.add(CrashHandler4())
        mCrashHandler.add(CrashHandlerA())
        mCrashHandler.add(CrashHandler1())
        mCrashHandler.add(CrashHandlerE())
        addWhiteListException("Could not get application info")
        addWhiteListException("can't deliver broadcast")
        if (!AppEnv.getInstance().isDebug) {
            addWhiteListException("Resource \"zui.platform:style")
        }
        addWhiteListException("reportSizeConfigurations: ActivityRecord not found for: Token")
        addWhiteListException("Bad notification for startForeground")
        addWhiteListException("Not called in 5000ms")
        addWhiteListException("Error receiving broadcast Intent")
        addWhiteListException("current process has android.permission.INTERACT_ACROSS_USERS")
    }
}
