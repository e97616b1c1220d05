/*
 * Starts installation of a downloaded APK through the system package installer. installApk first
 * compares the file's MD5 with the entity's hash inside ExecuteUtils.execute, then posts to the
 * main looper. There the callback runs and startSystemInstaller is called; installFile skips the
 * hash check. startSystemInstaller builds its intent with createInstallIntent and launches it only
 * when some activity can handle it. Failed launches are reported through ResultReport, and exitApp
 * closes the app's tasks.
 */
package com.duowan.appupdatelib.utils

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper

import androidx.core.content.FileProvider

import com.duowan.appupdatelib.UpdateManager
import com.duowan.appupdatelib.bean.UpdateEntity
import com.duowan.appupdatelib.listener.IUpdateHelper
import com.duowan.appupdatelib.logs.Logger

import java.io.File
import java.io.IOException

object InstallUtils {


    const val TAG = "InstallUtils"


    /**
     * 安装apk时使用的requestCode
     */
    private const val REQUEST_CODE_INSTALL = 999


    fun startSystemInstaller(context: Context, appFile: File): Boolean {
        var ret = false
        try {
            // Returns false when the intent could not be built; createInstallIntent has already
            // logged the reason.
            val installIntent = createInstallIntent(context, appFile) ?: return false

            val pm = context.packageManager
            val homeActivities = pm.queryIntentActivities(installIntent, 0)
            // queryIntentActivities lists the handlers for the intent; an empty list means nothing
            // can install the APK, so false is returned.
            if (homeActivities.size > 0) {
                //有可用的意图接收才安装。
                if (context is Activity) {
                    // With an Activity context, the fixed request code 999 lets that activity
                    // receive the installer's result.
                    context.startActivityForResult(installIntent, REQUEST_CODE_INSTALL)
                } else {
                    context.startActivity(installIntent)
                }
                // True only means the launch call returned without throwing, not that installation
                // finished.
                ret = true
            }
        } catch (e: Exception) {
            Logger.info(TAG, "使用系统的意图进行apk安装失败！exception = " + e.message)
        }

        return ret
    }

    fun createInstallIntent(context: Context, appFile: File): Intent? {
        var installIntent: Intent? = null
        try {
            installIntent = Intent(Intent.ACTION_VIEW)
            // NEW_TASK lets a non-Activity context, such as the UpdateManager context used by
            // installApk and installFile, start the installer.
            installIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // 授予安装程序读取该 Uri 的权限
                installIntent.addFlags(
                        Intent.FLAG_GRANT_READ_URI_PERMISSION
                                or Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                )
                // This needs a FileProvider declared with authority packageName +
                // .updateFileProvider whose paths cover appFile; otherwise it throws and the
                // method returns null. Example: package com.example.app gives authority
                // com.example.app.updateFileProvider.
                val contentUri = FileProvider.getUriForFile(
                        context, context.applicationContext.packageName + ".updateFileProvider",
                        appFile
                )
                installIntent.setDataAndType(contentUri, "application/vnd.android.package-archive")
            } else {
                // Before Android N, a file URI is handed to the installer directly.
                installIntent.setDataAndType(
                        Uri.fromFile(appFile),
                        "application/vnd.android.package-archive"
                )
            }

        } catch (e: Exception) {
            Logger.info(TAG, "获取安装的意图失败！ exception = " + e.message)
            return null
        }

        return installIntent
    }


    /**
     * 直接退出当前应用。
     */
    fun exitApp() {
        val am = UpdateManager.context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From Lollipop on, every task of this app is finished and removed, and the process
            // itself is not killed; older versions end the process instead.
            val appTaskList = am.appTasks
            for (task in appTaskList) {
                task.finishAndRemoveTask()
            }
        } else {
            System.exit(0)
        }

    }

    fun installApk(updateEntity: UpdateEntity, file: File, callback: IUpdateHelper.InstallCallback? = null) {
        val handler = Handler(Looper.getMainLooper())
        ExecuteUtils.execute {
            // A read failure is logged under the FileUtils tag, and the empty digest goes on to
            // the comparison.
            val updatefileMd5 = try {
                MD5Utils.getFileMD5String(file)
            } catch (e: IOException) {
                Logger.info("FileUtils", "GetFileMD5String error " + e.message)
                ""
            }
            var md5_check = updateEntity.hash.equals(updatefileMd5, ignoreCase = true)

            Logger.info(
                "FileUtils",
                "UpdateService.isValidUpdateFile, update = $file, md5 same = $md5_check"
            )
            if (!md5_check) {
                Logger.info(
                    "FileUtils",
                    "UpdateService.isValidUpdateFile, file = " + file.getPath()
                            + ", length = " + file.length() + ", info.md5 = " + updateEntity.hash
                            + ", file md5 = " + updatefileMd5
                )
                ResultReport.reportCode(505)
            }
            // On a mismatch nothing is posted, so the callback is never invoked; on a match, the
            // callback and the installer launch both run on the main thread.
            if (md5_check) {
                handler.post {
                    callback?.onInstall()
                    if (!startSystemInstaller(UpdateManager.context, file)) {
                        ResultReport.reportInstallFailed()
                    }
                }
            }
        }
    }

    /**
     * Installs without any hash check, on the caller's thread, and invokes the callback before the
     * launch attempt.
     */
    fun installFile(file: File, callback: IUpdateHelper.InstallCallback? = null) {
        callback?.onInstall()
        if (!startSystemInstaller(UpdateManager.context, file)) {
            ResultReport.reportInstallFailed()
        }
    }
}
