/*
 * Holds the process-wide update settings in one singleton and does the bookkeeping after an
 * upgrade when the app starts. The fields can only be changed through chained setters, each of
 * which returns the same object. prepareUpdate stores the context and starts statistics. If the
 * current sourceVersion equals the target version saved in UpdatePref, it reports the upgrade,
 * deletes old cache files, sends a finish-stage event and clears the pending record.
 * setSourceVersion must run before prepareUpdate, and all setters before createBuilder, because
 * the builder copies these values when it is created.
 */
package com.duowan.appupdatelib

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import com.duowan.appupdatelib.builder.UpdateInitBuilder
import com.duowan.appupdatelib.hiido.HiStat
import com.duowan.appupdatelib.hiido.Stage
import com.duowan.appupdatelib.logs.ILogger
import com.duowan.appupdatelib.logs.Logger
import com.duowan.appupdatelib.logs.MyLogger
import com.duowan.appupdatelib.utils.FileUtils
import com.duowan.appupdatelib.utils.ResultReport
import com.duowan.appupdatelib.utils.UpdatePref
import com.yy.hiidostatis.api.StatisContent

/**
 * The suppression covers the Context that appContext holds for the life of the process;
 * prepareUpdate's own comment asks for an application context rather than an Activity.
 */
@SuppressLint("StaticFieldLeak")
object UpdateManager {
    private const val TAG = "UpdateManager"

    /**
     * 是否开启调试
     */
    var isDebug: Boolean = false
        private set
    /**
     * 是否是强制更新
     */
    var isForce: Boolean = false
        private set

    /**
     * context不要传activity
     */
    private var appContext: Context? = null
    /**
     * Reading this before prepareUpdate has stored a context throws a NullPointerException from
     * the !! operator.
     */
    val context: Context
        get() = appContext!!

    /**
     * 是否清除旧更新文件
     */
    var isCleanOldFiles: Boolean = true
        private set

    /**
     * 文件根路径
     */
    var dir: String = ""
        private set

    /**
     * 是否自动安装apk
     */
    var isAutoInstall: Boolean = true
        private set
    /**
     * appId
     */
    var appId: String = ""
        private set

    /**
     * 当前版本号
     */
    var sourceVersion: String = ""
        private set

    /**
     * 设备id
     */
    var hdid: String = ""
        private set

    /**
     * 账号
     */
    var yyno: String = ""
        private set

    /**
     * 当前渠道
     */
    var channel: String = "official"
        private set

    /**
     * 运营商类型
     */
    var ispType: String = ""
        private set

    /**
     * 网络类型
     */
    var netType: String = ""
        private set

    /**
     * 操作系统版本号
     */
    var osVersion: String = ""
        private set

    /**
     * 登录用户uid
     */
    var uid: String = ""
        private set

    /**
     * 统计参数code
     */
    var code: String = "cn"
        private set

    /**
     * 当前更新状态
     */
    var updateState: Int = -1
        private set

    /**
     * 是否显示更新窗口
     */
    var isShowDialog: Boolean = true
        private set

    /**
     * logger
     * 日志记录器类. 默认使用MyLogger
     */
    var logger: ILogger = MyLogger()
        private set

    /**
     * 日志等级
     */
    var logLevel: Int = 1
        /**
         * setLogLevel keeps this within 1 to 6.
         */
        private set

    /**
     * 文件下载失败后重新尝试次数
     */
    var maxRetry: Int = 3
        private set

    /**
     * 下载线程数, above 1 downloads in that many ranges at once
     */
    var threadNum: Int = 1
        private set

    /**
     * applicaion oncreate调用
     * [context] 不要给activity
     * 返回值代表是否已有写外部存储权限
     */
    fun prepareUpdate(context: Context): Boolean {
        this.appContext = context
        // 初始化默认的统计数据
        HiStat.init(context)

        FileUtils.instance.updateExternalStorageState()
        // If sourceVersion was never set, this is empty, so the upgraded branch below is skipped
        // and an empty version is saved.
        val version = sourceVersion
        Logger.instance.info(TAG, "sourceVersion = $sourceVersion, targetVer = ${UpdatePref.instance().targetVer()}")
        // For example, if the saved target is "2.0" and the app now reports "2.0", the upgrade to
        // that version has taken effect.
        if (version.isNotEmpty() && (UpdatePref.instance().targetVer() == version)) {
            // 当前在新版本，先清空升级状态
            ResultReport.instance.onUpgraded(this)
            //删除非本次更新的旧内容
            val curApkName = UpdatePref.instance().apkName()
            //  删除以前下载的apk和补丁
            val rootDir = FileUtils.instance.getUniqueCacheFile(context, UpdatePref.instance().cacheDir)
            try {
                // listFiles() returns null when the directory is missing or unreadable, and the
                // safe call then skips the cleanup. Only the file named after the recorded apk is
                // kept. The result of each delete() is ignored.
                rootDir.listFiles()?.filter {
                    it.name != curApkName
                }?.forEach {
                    Logger.instance.info(TAG, "detele file ${it.path}")
                    it.delete()
                }
            } catch (e: Exception) {
                Logger.instance.warn(TAG, "detele apk fail: ${e.message}")
            }
            Logger.instance.info(TAG, "report = report success")

            // 升级类型为1表示差分升级
            val upgradeType = UpdatePref.instance().upgradeType()
            // Only type 1 counts as a differential upgrade; any other stored value is reported as
            // a full upgrade with type 0.
            val isDiff = upgradeType == 1
            try {
                val content = StatisContent()
                content.put(HiStat.ruleId, UpdatePref.instance().ruleIdValue())
                content.put(HiStat.targetVer, UpdatePref.instance().targetVer())
                content.put(HiStat.sourceVer, UpdatePref.instance().sourceVer())
                content.put(HiStat.upgradeType, if (isDiff) 1 else 0)
                content.put(HiStat.state, 1)
                content.put(HiStat.stage, Stage.stageFinish)
                val text = if (isDiff) "差分升级成功" else "升级成功"
                Logger.instance.info(TAG, "$text ${UpdatePref.instance().sourceVer()} to ${UpdatePref.instance().targetVer()}")
                HiStat.report(content)
            } catch (e: Exception) {
                // A failure while building or sending the event is only logged, so clearPending
                // below still runs.
                Logger.instance.logThrowable(TAG, e)
            }
            UpdatePref.instance().clearPending()
        }
        // This runs on every call, whether or not the upgraded branch was taken.
        UpdatePref.instance().saveVersion(version)
        // The result reflects only the permission check; it does not depend on the cleanup or
        // reporting above.
        return context.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
    }

    fun setCleanOldFiles(cleanOldFiles: Boolean): UpdateManager {
        isCleanOldFiles = cleanOldFiles
        return this
    }

    fun setDir(dir: String): UpdateManager {
        this.dir = dir
        return this
    }

    fun setDebug(debug: Boolean): UpdateManager {
        this.isDebug = debug
        return this
    }

    fun setAutoInstall(autoInstall: Boolean): UpdateManager {
        this.isAutoInstall = autoInstall
        return this
    }

    fun setForce(force: Boolean): UpdateManager {
        this.isForce = force
        return this
    }

    fun setNetType(netType: String): UpdateManager {
        this.netType = netType
        return this
    }

    fun setIspType(ispType: String): UpdateManager {
        this.ispType = ispType
        return this
    }

    fun setChannel(channel: String): UpdateManager {
        this.channel = channel
        return this
    }

    fun setOsVersion(osVersion: String): UpdateManager {
        this.osVersion = osVersion
        return this
    }

    fun setAppId(appId: String): UpdateManager {
        this.appId = appId
        return this
    }

    fun setSourceVersion(sourceVersion: String): UpdateManager {
        this.sourceVersion = sourceVersion
        return this
    }

    fun setHdid(hdid: String): UpdateManager {
        this.hdid = hdid
        return this
    }

    fun setYyno(yyno: String): UpdateManager {
        this.yyno = yyno
        return this
    }

    fun setUid(uid: String): UpdateManager {
        this.uid = uid
        return this
    }

    fun setUpdateState(updateState: Int): UpdateManager {
        this.updateState = updateState
        return this
    }

    fun setCode(code: String): UpdateManager {
        this.code = code
        return this
    }

    fun setShowDialog(showDialog: Boolean): UpdateManager {
        this.isShowDialog = showDialog
        return this
    }

    fun setLogger(logger: ILogger): UpdateManager {
        this.logger = logger
        return this
    }

    fun setLogLevel(logLevel: Int): UpdateManager {
        // Values outside 1..6 reset to 1 instead of the nearest bound: 0 and 7 both give 1, while
        // 4 stays 4.
        this.logLevel = if (1 > logLevel || 6 < logLevel) 1 else logLevel
        return this
    }

    fun setMaxRetry(maxRetry: Int): UpdateManager {
        this.maxRetry = maxRetry
        return this
    }

    /**
     * No range check is made here, so zero or negative values are stored as given.
     */
    fun setThreadNum(threadNum: Int): UpdateManager {
        this.threadNum = threadNum
        return this
    }

    /**
     * The builder copies the current fields once in its init block, so a setter called after this
     * does not change a builder that already exists.
     */
    fun createBuilder(context: Context): UpdateInitBuilder {
        return UpdateInitBuilder(context)
    }
}
