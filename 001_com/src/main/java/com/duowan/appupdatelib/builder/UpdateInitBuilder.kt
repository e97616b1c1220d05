/*
 * Gathers the settings for one UpdateHelper. Its constructor copies the current UpdateManager
 * values and installs the default network, dialog, check and download implementations. Each with*
 * method overrides one value on this builder only and never writes back to UpdateManager. build
 * hands the builder itself to UpdateHelper. The constructor is internal, and
 * UpdateManager.createBuilder is the way to get an instance from there.
 */
package com.duowan.appupdatelib.builder

import android.content.Context
import com.duowan.appupdatelib.UpdateHelper
import com.duowan.appupdatelib.UpdateManager
import com.duowan.appupdatelib.defaultimp.DefaultCheckListener
import com.duowan.appupdatelib.defaultimp.DefaultDownloadListener
import com.duowan.appupdatelib.defaultimp.DefaultNetworkService
import com.duowan.appupdatelib.defaultimp.DefaultUpdateDialog
import com.duowan.appupdatelib.listener.ICheckListener
import com.duowan.appupdatelib.listener.IFileDownloadListener
import com.duowan.appupdatelib.listener.INetWorkService
import com.duowan.appupdatelib.listener.IUpdateDialog

/**
 * helper构造器
 */

class UpdateInitBuilder internal constructor(context: Context) {
    /**
     * This is the context given to createBuilder, which may differ from the one UpdateManager
     * stored in prepareUpdate.
     */
    var context: Context
    var isForce = false
    /**
     * 当前自定义的appId
     */
    var appId = ""
    /**
     * 当前自定义的source版本号
     */
    var sourceVersion = ""
    /**
     * 统计所需硬件唯一id
     */
    var hdid = ""
    /**
     * 统计账号
     */
    var yyno = ""
    /**
     * 差分渠道
     */
    var channel = ""
    /**
     * 运营商类型
     */
    var ispType = ""

    /**
     * 网络类型
     */
    var netType = ""

    /**
     * 操作系统版本号
     */
    var osVersion = ""

    /**
     * 登录用户uid
     */
    var uid = ""
    /**
     * 统计参数code
     */
    var code = ""
    /**
     * 文件根路径
     */
    var dir = ""
    /**
     * This is the only collaborator given its default at declaration; the other three are assigned
     * in init.
     */
    var downloadListener: IFileDownloadListener = DefaultDownloadListener()
    var networkService: INetWorkService
    var updateDialog: IUpdateDialog
    var checkListener: ICheckListener
    /**
     * 是否显示dialog
     */
    var isShowDialog: Boolean



    /**
     * Property initialisers run before this block, so the empty-string defaults above are always
     * replaced by the manager's values, such as its default channel "official". Logger, log level,
     * retry count, thread number, auto-install, cleanup and debug flags are not copied and stay
     * only on UpdateManager.
     */
    init {
        this.context = context
        dir = UpdateManager.dir
        appId = UpdateManager.appId
        sourceVersion = UpdateManager.sourceVersion
        hdid = UpdateManager.hdid
        yyno = UpdateManager.yyno // 统计账号
        uid = UpdateManager.uid // 统计uid
        isForce = UpdateManager.isForce
        channel = UpdateManager.channel // 差分渠道
        ispType = UpdateManager.ispType
        netType = UpdateManager.netType
        osVersion = UpdateManager.osVersion
        networkService = DefaultNetworkService()
        updateDialog = DefaultUpdateDialog()
        code = UpdateManager.code
        checkListener = DefaultCheckListener()
        isShowDialog = UpdateManager.isShowDialog// 是否显示更新dialog
    }

    fun withCode(code: String): UpdateInitBuilder {
        this.code = code
        return this
    }

    fun withUid(uid: String): UpdateInitBuilder {
        this.uid = uid
        return this
    }

    fun withUpdateDialog(updateDialog: IUpdateDialog): UpdateInitBuilder {
        this.updateDialog = updateDialog
        return this
    }

    fun withDir(dir: String): UpdateInitBuilder {
        this.dir = dir
        return this
    }

    fun withDownloadListener(downloaderListener: IFileDownloadListener): UpdateInitBuilder {
        this.downloadListener = downloaderListener
        return this
    }

    fun withNetType(netType: String): UpdateInitBuilder {
        this.netType = netType
        return this
    }

    fun withForce(isForce: Boolean): UpdateInitBuilder {
        this.isForce = isForce
        return this
    }

    fun withIspType(ispType: String): UpdateInitBuilder {
        this.ispType = ispType
        return this
    }

    fun withChannel(channel: String): UpdateInitBuilder {
        this.channel = channel
        return this
    }

    fun withOsVersion(osVersion: String): UpdateInitBuilder {
        this.osVersion = osVersion
        return this
    }

    fun withAppId(appId: String): UpdateInitBuilder {
        this.appId = appId
        return this
    }

    fun withHdid(hdid: String): UpdateInitBuilder {
        this.hdid = hdid
        return this
    }

    fun withYyno(yyno: String): UpdateInitBuilder {
        this.yyno = yyno
        return this
    }

    /**
     * 自定义网络请求实现
     */
    fun withNetworkService(networkService: INetWorkService): UpdateInitBuilder {
        this.networkService = networkService
        return this
    }

    fun withCheckListener(checkListener: ICheckListener): UpdateInitBuilder {
        this.checkListener = checkListener
        return this
    }

    /**
     * Unlike the with* methods, this returns Unit, so it cannot be used in a chain.
     */
    fun assignShowDialog(showDialog: Boolean) {
        isShowDialog = showDialog
    }

    /**
     * Each call creates a new UpdateHelper from this same builder instance.
     */
    fun build(): UpdateHelper {
        return UpdateHelper(this)
    }
}
