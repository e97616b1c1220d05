/*
 * Chooses and prepares the local directory that holds downloaded update APKs, builds files inside
 * it, checks their MD5 against an expected hash and deletes old files from it. Callers pass a
 * subdirectory name, and ensureUpdateDir resolves it through getUniqueCacheFile. That method picks
 * either the external storage root or the app cache dir. The choice reads the shared extAvailable
 * flag, which only updateExternalStorageState sets, so that method must run first when external
 * storage may be removable. On a hash mismatch the MD5 checks log the details and report code 505
 * to ResultReport.
 */
package com.duowan.appupdatelib.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import android.text.TextUtils

import com.duowan.appupdatelib.UpdateManager
import com.duowan.appupdatelib.bean.UpdateEntity
import com.duowan.appupdatelib.logs.Logger

import java.io.File
import java.io.IOException

internal object FileUtils {
    val instance get() = this



    const val TAG = "FileUtils"
    var extWriteable = false
    var extAvailable = false

    /**
     * Returns the file to download into, named default.apk when the name is empty; the file itself
     * is not created. If ensureUpdateDir returns null, File(null, name) treats the name as a
     * relative path.
     */
    fun getDownloadApk(cacheDir: String, pApkFileName: String): File {
        Logger.info(TAG, "getDownloadApk fileName:$pApkFileName")

        val fileName: String = if (TextUtils.isEmpty(pApkFileName)) "default.apk" else pApkFileName

        val downloadApk: File
        val updateDir = ensureUpdateDir(UpdateManager.context, cacheDir)
        downloadApk = File(updateDir, fileName)
        return downloadApk
    }


    /**
     * 用于设置缓存更新APK的路径。
     */
    private fun ensureUpdateDir(context: Context, name: String): File? {
        // This stays null only if getUniqueCacheFile throws; a directory that could not be created
        // is still returned, after an error log.
        var updateDir: File? = null
        try {
            val cacheFile = getUniqueCacheFile(context, name)
            updateDir = cacheFile
            if (!cacheFile.exists() && !cacheFile.mkdirs()) {
                Logger.error(TAG, "Can't create update dir " + cacheFile.getAbsolutePath())
                return cacheFile
            }

            Logger.info(TAG, "ensureUpdateDir mUpdateDir : " + cacheFile.getAbsolutePath())
        } catch (e: Exception) {
            Logger.errorWithThrowable(TAG, "Set update dir error", e)
        }

        return updateDir
    }

    /**
     * 根据当前的挂载状态，获取到缓存路径（SD卡优先）。
     */
    fun getUniqueCacheFile(context: Context, uniqueName: String): File {
        val cachePath: String
        Logger.info(TAG, "extAvailable = " + extAvailable + ",extWriteable = " + extWriteable)

        val state = Environment.getExternalStorageState()
        // The external root is used only when storage is mounted, write permission is granted, and
        // either updateExternalStorageState has marked storage available or the storage is built
        // in. Example: a removable card is mounted and permission is granted, but the state was
        // never refreshed, so extAvailable is false and the app cache dir is used.
        if (Environment.MEDIA_MOUNTED == state
                && hasWriteExternalPermission(context)// 6.0 需要运行时权限，判断有无再决定是否访问
                && (extAvailable || !isExternalStorageRemovable)
        ) {
            cachePath = getExternalCacheDir2().getPath()
        } else {
            val cacheDir = context.getCacheDir()
            cachePath = cacheDir.getPath()
        }
        Logger.info(TAG, "getCacheDir:$cachePath")
        return File(cachePath + File.separator + uniqueName)
    }

    /**
     * 获取外部存储的根目录。
     */
    private fun getExternalCacheDir2(): File {
        // Returns the storage root itself, not an app-specific folder, so update dirs sit directly
        // under it.
        return File(Environment.getExternalStorageDirectory().getPath())

    }


    /**
     * 外部存储是否可裁减。
     */
    private val isExternalStorageRemovable: Boolean
        get() {
            var ret = false
            // Before Gingerbread the platform call is unavailable, so storage counts as removable
            // and extAvailable alone decides.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                ret = Environment.isExternalStorageRemovable()
            } else {
                ret = true
            }

            return ret
        }

    /**
     * 6.0 版本获取权限运行时的判断，判断是否有写存储的权限。
     */
    private fun hasWriteExternalPermission(context: Context): Boolean {
        val perm = context.checkCallingOrSelfPermission(
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        )

        if (perm == PackageManager.PERMISSION_GRANTED) {
            return true
        } else {
            return false
        }
    }

    /**
     * 用于更新外部存储的挂载状态。
     */
    @Synchronized
    fun updateExternalStorageState() {
        // Mounted sets both flags; read-only keeps storage available but not writable; any other
        // state clears both. getUniqueCacheFile uses extAvailable to decide and only logs
        // extWriteable.
        val state = Environment.getExternalStorageState()
        if (Environment.MEDIA_MOUNTED == state) {
            //挂载上
            extAvailable = true
            extWriteable = extAvailable
        } else if (Environment.MEDIA_MOUNTED_READ_ONLY == state) {
            //只可读
            extAvailable = true
            extWriteable = false
        } else {
            //其他状态。
            extWriteable = false
            extAvailable = extWriteable
        }
    }

    /**
     * 检查MD5是否一致。
     */
    fun isValidUpdateFile(validMd5: String, file: File?): Boolean {
        // A missing file or a hashing failure returns false without a report; only a hash mismatch
        // reports 505.
        if (file == null || !file.exists()) {
            Logger.info(TAG, "file=$file not exists")
            return false
        }

        var md5_check = true
        var updatefileMd5: String? = ""
        try {
            updatefileMd5 = MD5Utils.getFileMD5String(file)
        } catch (e: IOException) {
            Logger.info(TAG, "GetFileMD5String error " + e.message)
            return false
        }

        // The comparison ignores case, so an uppercase expected hash still matches a lowercase
        // digest.
        if (!validMd5.equals(updatefileMd5, ignoreCase = true)) {
            md5_check = false
        }

        Logger.info(TAG, "UpdateService.isValidUpdateFile, update = $file, md5 same = $md5_check")
        if (!md5_check) {
            Logger.info(
                    TAG, "UpdateService.isValidUpdateFile, file = " + file.getPath()
                    + ", length = " + file.length() + ", validMd5 = " + validMd5
                    + ", file md5 = " + updatefileMd5
            )
            ResultReport.reportCode(505)
        }

        return md5_check
    }

    /**
     * Same check as the String overload, with the expected hash taken from updateEntity.hash.
     */
    fun isValidUpdateFile(updateEntity: UpdateEntity, file: File?): Boolean {
        if (file == null || !file.exists()) {
            Logger.info(TAG, "apkFile=$file not exists")
            return false
        }
        var md5_check = true
        var updatefileMd5: String? = ""
        try {
            updatefileMd5 = MD5Utils.getFileMD5String(file)
        } catch (e: IOException) {
            Logger.info(TAG, "GetFileMD5String error " + e.message)
            return false
        }

        if (!updateEntity.hash.equals(updatefileMd5, ignoreCase = true)) {
            md5_check = false
        }

        Logger.info(TAG, "UpdateService.isValidUpdateFile, update = $file, md5 same = $md5_check")
        if (!md5_check) {
            Logger.info(
                    TAG, "UpdateService.isValidUpdateFile, file = " + file.getPath()
                    + ", length = " + file.length() + ", info.md5 = " + updateEntity.hash
                    + ", file md5 = " + updatefileMd5
            )
            ResultReport.reportCode(505)
        }

        return md5_check
    }


    /**
     * 根据 path(带有文件名称) 创建对应的文件，并返回此文件引用
     */
    @Throws(Exception::class)
    fun createFileFromPath(path: String): File? {
        // Example: a/b/x.apk gives dir a/b and name x.apk, while a bare name with no separator is
        // placed in the relative directory defaultDir.
        val dir = getParentDir(path) ?: "defaultDir"
        val name = getFileName(path) ?: "update.apk"
        return createFileOnSD(dir, name)
    }

    fun getParentDir(filePath: String): String? {
        var result: String? = null
        if (TextUtils.isEmpty(filePath)) {
            return result
        }
        // The last separator is used, so nested paths keep every parent level.
        val index = filePath.lastIndexOf(File.separatorChar) //从右向左查找第一个"/"
        if (index != -1) {
            result = filePath.substring(0, index)
        }
        return result
    }

    /**
     * 获取文件名称
     */
    fun getFileName(s: String?): String? {
        // With no separator, lastIndexOf returns -1, so the whole string is kept as the name.
        return if (s != null) s.substring(s.lastIndexOf(File.separator) + 1) else null
    }

    /**
     * 根据目录和文件名创建文件
     */
    @Throws(Exception::class)
    fun createFileOnSD(dir: String, name: String): File? {
        // The mkdirs result is ignored; if the directory is still missing, createNewFile throws an
        // IOException that propagates to the caller.
        File(dir).mkdirs()
        val path = dir + File.separator + name
        var file: File? = File(path)
        // An existing file is returned as is, without truncation; null comes back only when
        // createNewFile reports that it created nothing.
        if (!file!!.exists()) {
            val isSuccess = file.createNewFile()
            if (!isSuccess) {
                file = null
            }
        }
        Logger.info(TAG, "createFileOnSD: success")
        return file

    }

    /**
     * 清理cacheDir下的所有文件
     */
    fun clearCacheDir(cacheDir: String) {
        // Only direct children are deleted; File.delete does not remove a non-empty subdirectory,
        // and failed deletions are ignored.
        val update_dir = ensureUpdateDir(UpdateManager.context, cacheDir)
        if (update_dir != null && update_dir!!.exists() && update_dir!!.isDirectory) {
            val files = update_dir!!.listFiles()
            for (f in files) {
                f.delete()
            }
        }
    }


    /**
     * 清楚缓存下包含 filter 字符串的所文件
     */
    fun deleteFilesByFilter(cacheDir: String, filters: List<String>) {
        Logger.info(TAG, "cacheDir=$cacheDir, filter=$filters")
        val updateDir = ensureUpdateDir(UpdateManager.context, cacheDir)
        if (updateDir != null && updateDir!!.exists() && updateDir!!.isDirectory) {
            val files = updateDir!!.listFiles()
            for (f in files) {
                Logger.info(TAG, "" + f.name)
                // An empty filter list deletes every child; otherwise a file goes when its name
                // contains any filter, e.g. filter apk removes both v2.apk and old.apk.tmp.
                if (!filters.isEmpty()) {
                    for (filter in filters) {
                        if (f.name.contains(filter)) {
                            Logger.info(TAG, f.name + " contains " + filter + ", so delete")
                            f.delete()
                        }
                    }
                } else {
                    Logger.info(TAG, "delete " + f.name)
                    f.delete()
                }
            }
        }
    }

}
