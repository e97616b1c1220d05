/*
 * Implements IUpdateDialog with stock Android dialogs and toasts for each update state: no update,
 * optional update, forced update, download failed, downloading and install. Each UI method takes
 * its context from the IUpdateHelper and shows nothing unless isActivityValid accepts it. Shown
 * dialogs and button taps are reported through reportResult. Download buttons hand control back by
 * calling updateHelper.end.
 */
package com.duowan.appupdatelib.defaultimp

import android.annotation.TargetApi
import android.app.Activity
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import android.os.Build
import android.widget.Toast

import com.duowan.appupdatelib.bean.UpdateEntity
import com.duowan.appupdatelib.listener.IUpdateDialog
import com.duowan.appupdatelib.listener.IUpdateHelper
import com.duowan.appupdatelib.logs.Logger
import com.duowan.appupdatelib.utils.InstallUtils
import com.duowan.appupdatelib.utils.ResultReport

import java.io.File

class DefaultUpdateDialog : IUpdateDialog {

    companion object {
        const val TAG = "DefaultUpdateRemind"
    }

    /**
     * isForce picks the installer: installApk also receives the UpdateEntity, while installFile
     * gets only the file. Unlike the other methods, this one does no activity check.
     */
    override fun showInstallDialog(updateInfo: UpdateEntity, file: File, isForce: Boolean) {
        if (isForce) {
            InstallUtils.installApk(updateInfo, file)
        } else {
            InstallUtils.installFile(file)
        }
    }

    override fun showUpdateDialog(updateInfo: UpdateEntity, updateHelper: IUpdateHelper) {
        val activity = updateHelper.context
        if (isActivityValid(activity)) {
            val builder = AlertDialog.Builder(activity)
            builder.setMessage(updateInfo.getUpdateMessage())
            builder.setCancelable(false)
            // This positive button is the only caller here that passes true to end; the
            // download-failed dialog calls end without it.
            builder.setPositiveButton("立即下载") { dialog, _ ->
                updateHelper.end(updateInfo, true)
                reportResult(8)
                Logger.info(TAG, "showAutoUpdateDialog: download ")
                dialog.dismiss()
            }
            builder.setNegativeButton("以后再说") { dialog, _ ->
                reportResult(9)
                dialog.dismiss()
            }
            builder.create().show()
            // The shown event is reported only when the activity passed the check, but the log
            // line below runs either way.
            reportResult(10)
        }
        Logger.info(TAG, "showAutoUpdateDialog: show ")
    }

    override fun showForceUpdateDialog(updateInfo: UpdateEntity, updateHelper: IUpdateHelper) {
        val activity = updateHelper.context
        if (isActivityValid(activity)) {
            // The progress dialog is neither cancelable nor stored, and end is called at once
            // without waiting for user input.
            ProgressDialog.show(activity, "更新中", "正在更新", false, false)
            reportResult(10)
            updateHelper.end(updateInfo)
        }
        Logger.info(TAG, "showForceDialog: show ")
    }

    override fun showNoUpdateDialog(updateHelper: IUpdateHelper) {
        val activity = updateHelper.context
        if (isActivityValid(activity)) {
            val builder = AlertDialog.Builder(activity)
            builder.setMessage("未检测到新版本")
            builder.setCancelable(true)
            builder.setPositiveButton("确定") { dialog, _ -> dialog.dismiss() }
            builder.create().show()
            reportResult(10)
        }
        Logger.info(TAG, "showNoUpdateDialog: show ")
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    fun isActivityValid(context: Context?): Boolean {
        if (context == null) {
            return false
        }
        if (context is Activity) {
            val isFinished = context.isFinishing
            if (isFinished) {
                Logger.warn(TAG, "activity is finishing")
                return false
            }
            // Activity.isDestroyed exists only from API 17, so older devices skip this check and
            // pass on the finishing test alone.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (context.isDestroyed) {
                    Logger.warn(TAG, "activity is isDestroyed")
                    return false
                }
            }
            return true
        }
        return false
    }

    override fun showDownloadFailedDialog(updateInfo: UpdateEntity, updateHelper: IUpdateHelper) {
        val activity = updateHelper.context
        if (isActivityValid(activity)) {
            val builder = AlertDialog.Builder(activity)
            builder.setMessage(updateInfo.getUpdateMessage())
            builder.setCancelable(false)
            builder.setPositiveButton("立即下载") { dialog, _ ->
                updateHelper.end(updateInfo)
                reportResult(8)
                Logger.info(TAG, "showManualUpdateDialog: download ")
                dialog.dismiss()
            }
            builder.setNegativeButton("以后再说") { dialog, _ ->
                reportResult(9)
                dialog.dismiss()
            }
            builder.create().show()
            reportResult(10)
        }
        Logger.info(TAG, "showManualUpdateDialog: show ")
    }

    override fun showDownloadingDialog(updateHelper: IUpdateHelper) {
        val context = updateHelper.context
        // Without braces, the if guards only the toast line that follows.
        if (isActivityValid(context))
        Toast.makeText(updateHelper.context, "新版本正在下载", Toast.LENGTH_SHORT).show()
    }


    // 8: download clicked, 9: postponed, 10: dialog shown
    fun reportResult(i: Int) {
        // Only codes 8, 9 and 10 map to a report; any other value does nothing.
        when (i) {
            8 -> ResultReport.reportDownloadClick()
            9 -> ResultReport.reportCancelClick()
            10 -> ResultReport.reportDialogShow()
        }
    }
}
