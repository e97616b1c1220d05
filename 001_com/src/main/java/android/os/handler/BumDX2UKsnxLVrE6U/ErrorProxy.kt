/*
 * Checks a throwable from another catch site against the ignore keywords, switch and crash handler
 * shared by InnerMethodAndArgsCaller. A matched throwable with the switch on is only reported to
 * CrashReporter. Any other throwable goes to that crash handler, and so does one whose check
 * itself threw.
 */
package android.os.handler.BumDX2UKsnxLVrE6U

import android.util.Log

import androidx.annotation.Keep

import com.baidu.yy.mobile.pandora.base.LogInjectManager
import com.yy.mobile.util.log.Logger
import com.yy.sdk.crashreport.CrashInfo
import com.yy.sdk.crashreport.CrashReporter

@Keep
object ErrorProxy {
    private const val TAG = "ErrorProxy"

    @JvmStatic
    fun handle(e: Throwable?) {
        LogInjectManager.info("Inject_ErrorProxy", "handle", e)
        // A null throwable returns before anything else, so it is neither reported nor handled.
        if (e == null) return

        try {
            val isMessageIgnore = InnerMethodAndArgsCaller.isIgnoreException(e.message)//错误信息是否在忽略列表
            // Matching toString() too lets a keyword hit the class name, which the message lacks.
            val isErrorIgnore = InnerMethodAndArgsCaller.isIgnoreException(e.toString())//错误信息是否在忽略列表
            Logger.debug(TAG + "#[\u5bbf\u4e3b]", "e.message:" + e.message + " e.cause:" + e.cause + " e:" + e)
            Logger.info(TAG + "#[\u5bbf\u4e3b]", "isMessageIgnore:$isMessageIgnore isErrorIgnore=$isErrorIgnore mIsSwitchIgnore:${InnerMethodAndArgsCaller.getMIsSwitchIgnore()}")
            if ((isMessageIgnore || isErrorIgnore) && InnerMethodAndArgsCaller.getMIsSwitchIgnore()) {//在忽略列表，上报后return
                CrashReporter.report(CrashInfo.CrashType.CrashTypeJavaError, Log.getStackTraceString(e), 0)
                return
            }
        } catch (ex: Throwable) {
            Logger.error(TAG + "#[\u5bbf\u4e3b]", "handle error: ", ex)
        }
        InnerMethodAndArgsCaller.getMCrashHandler().handle(e)
    }
}
