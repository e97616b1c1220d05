/*
 * Decides whether to ask the user for clipboard access and records the answer. checkPermission
 * asks the ClipboardPermission service, looked up through DartsApi, whether permission is held. If
 * it is not, the service is ungranted again, and true is returned only when no refusal time is
 * stored in preferences or the stored one is more than 48 hours old. A caller that gets true then
 * calls showPermissionDialog, whose callbacks store the refusal time on cancel, or grant
 * permission and post ClipboardPermissionGrantedEvent on OK. The companion's recordLastVersionInfo
 * grants permission once the home plugin is ready, but only while the "clipboard_available"
 * preference key has never been written.
 */
package com.yy.dreamer.home

import clipboard.ClipboardPermission
import androidx.appcompat.app.AppCompatActivity
import com.baidu.yy.mobile.pandora.base.LogInjectManager
import com.yy.android.sniper.api.darts.DartsApi
import com.yy.common.util.PermissionHelper
import com.yy.common.util.PermissionType
import com.yy.dreamer.plugin.HomePluginManager
import com.yy.mobile.AppEventBus
import com.yy.mobile.util.log.Logger
import com.yy.mobile.util.pref.PrefManager
import event.ClipboardPermissionGrantedEvent

class ClipboardPermissionChecker {

    companion object {
        private const val TAG = "ClipboardPermissionChecker"
        private const val LAST_CANCEL_KEY = "clipboard_last_cancel"
        /**
         * 48 * 60 * 60 * 1000 = 172,800,000 ms, which fits in an Int and is widened when compared
         * with the Long difference in isOutOfDate.
         */
        private const val COOL_DOWN_MS = 48 * 60 * 60 * 1000 // 48小时免打扰时间

        /**
         * 未保存过clipboard_available时授予剪切板权限
         */
        fun recordLastVersionInfo() {
            LogInjectManager.info("Inject_ClipboardPermissionChecker\$Companion", "recordLastVersionInfo")
            // Only the key's presence is checked, so once any value is stored under it this path
            // never grants again.
            if (!PrefManager.get().contain("clipboard_available")) {
                // The grant waits for HomePluginManager, and when the DartsApi lookup yields null
                // the safe call skips the grant without logging.
                HomePluginManager.whenReady {
                    LogInjectManager.info("Inject_ClipboardPermissionChecker\$Companion\$recordLastVersionInfo\$1", "invoke")
                    DartsApi.getDartsNullable(ClipboardPermission::class.java)?.grantPermission()
                }
            }
        }
    }

    private fun isAvailable(): Boolean {
        LogInjectManager.info("Inject_ClipboardPermissionChecker", "isAvailable")
        // A service that cannot be found counts as no permission, which sends checkPermission into
        // its refusal branches.
        return DartsApi.getDartsNullable(ClipboardPermission::class.java)?.hasPermission() ?: false
    }

    /**
     * 距离上次取消是否已经满48H
     */
    private fun isOutOfDate(): Boolean {
        LogInjectManager.info("Inject_ClipboardPermissionChecker", "isOutOfDate")
        // A missing key means the user never cancelled, so the result is true at once. With a
        // cancel stored at T, checking at T+47h gives 169,200,000, which is not greater than the
        // limit, so the result is false; checking at T+49h gives true.
        return !PrefManager.get().contain(LAST_CANCEL_KEY) ||
            System.currentTimeMillis() - PrefManager.get().getLong(LAST_CANCEL_KEY) > COOL_DOWN_MS
    }

    private fun saveAvailable() {
        LogInjectManager.info("Inject_ClipboardPermissionChecker", "saveAvailable")
        DartsApi.getDartsNullable(ClipboardPermission::class.java)?.grantPermission()
    }

    private fun saveLastCheckTime() {
        LogInjectManager.info("Inject_ClipboardPermissionChecker", "saveLastCheckTime")
        // The stored timestamp starts the 48-hour window that isOutOfDate reads, so each cancel
        // restarts the quiet period.
        PrefManager.get().putLong(LAST_CANCEL_KEY, System.currentTimeMillis())
    }

    private fun saveUnavailable() {
        LogInjectManager.info("Inject_ClipboardPermissionChecker", "saveUnavailable")
        DartsApi.getDartsNullable(ClipboardPermission::class.java)?.ungrantPermission()
    }

    /**
     * 返回true表示需要显示dialog
     */
    fun checkPermission(): Boolean {
        LogInjectManager.info("Inject_ClipboardPermissionChecker", "checkPermission")
        Logger.log("$TAG#[宿主]", "checkPermission")
        // With permission held, the method returns false and leaves preferences alone. Both other
        // branches ungrant explicitly, so the service state is off whether or not the dialog is
        // shown. Only the branch outside the window returns true.
        if (isAvailable()) {
            Logger.log("$TAG#[宿主]", "available")
        } else if (isOutOfDate()) {
            Logger.log("$TAG#[宿主]", "out of cd time")
            saveUnavailable()
            return true
        } else {
            saveUnavailable()
            Logger.log("$TAG#[宿主]", "in cd time")
        }
        return false
    }

    fun showPermissionDialog(activity: AppCompatActivity, afterGrant: () -> Unit) {
        LogInjectManager.info("Inject_ClipboardPermissionChecker", "showPermissionDialog", activity, afterGrant)
        // The system-side request is made before the custom dialog. Every dialog callback calls
        // PermissionHelper.release, so the helper is released however the dialog ends.
        PermissionHelper.requestPermission(
            activity, PermissionType.OTHERS, "用于解析YY口令，进入直播间等相应内容"
        )
        ClipboardPermissionDialog.show(
            activity,
            activity.supportFragmentManager,
            object : ClipboardPermissionDialog.Callback {
                override fun onCancel() {
                    LogInjectManager.info("Inject_ClipboardPermissionChecker\$showPermissionDialog\$1", "onCancel")
                    Logger.log("$TAG#[宿主]", "Cancel")
                    saveLastCheckTime()
                    PermissionHelper.release()
                    // afterGrant runs after both cancel and OK, so the caller continues whatever
                    // the answer. It runs only from these two buttons, not from onDismiss.
                    afterGrant()
                }

                override fun onOk() {
                    LogInjectManager.info("Inject_ClipboardPermissionChecker\$showPermissionDialog\$1", "onOk")
                    Logger.log("$TAG#[宿主]", "OK")
                    // Permission is granted before afterGrant and before the event is posted, so
                    // both see the granted state.
                    saveAvailable()
                    PermissionHelper.release()
                    afterGrant()
                    AppEventBus.getDefault().post(ClipboardPermissionGrantedEvent())
                }

                override fun onDismiss() {
                    LogInjectManager.info("Inject_ClipboardPermissionChecker\$showPermissionDialog\$1", "onDismiss")
                    PermissionHelper.release()
                }
            }
        )
    }
}
