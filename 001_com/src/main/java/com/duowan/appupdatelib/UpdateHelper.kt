/*
 * Drives one update check for the settings of an UpdateInitBuilder. checkUpdate copies them into a
 * RequestEntity and hands it, with this helper, to DefaultUpdateChecker, which calls back the
 * IUpdateHelper methods below. The last parsed entity is kept so onFinish can report it to the
 * check listener, and handleUpdate clears it when there is nothing to offer. end stores the entity
 * as pending and starts the download through the builder's network service.
 */
package com.duowan.appupdatelib

import android.content.Context
import com.duowan.appupdatelib.bean.RequestEntity
import com.duowan.appupdatelib.bean.UpdateEntity
import com.duowan.appupdatelib.builder.UpdateInitBuilder
import com.duowan.appupdatelib.defaultimp.DefaultUpdateChecker
import com.duowan.appupdatelib.defaultimp.DownloadService
import com.duowan.appupdatelib.listener.INetWorkService
import com.duowan.appupdatelib.listener.IUpdateHelper
import com.duowan.appupdatelib.utils.ParseUtils
import com.duowan.appupdatelib.utils.UpdatePref
import com.duowan.appupdatelib.utils.UriProvider

/**
 * Runs one update: check at the update server, dialog (forced, optional or silent), download, install.
 */
class UpdateHelper(private val builder: UpdateInitBuilder) : IUpdateHelper {
    /**
     * Set by parseUpdateEntity and cleared by handleUpdate; onFinish passes on whatever it holds,
     * which is null when nothing usable remains.
     */
    private var updateEntity: UpdateEntity? = null

    override val context: Context?
        get() = builder.context

    override val netWorkService: INetWorkService?
        get() = builder.networkService

    /** [manual] 1 when the user asked for the check. */
    fun checkUpdate(manual: Int) {
        // Every field comes from the builder; secret and y9 keep their empty defaults, and
        // builder.code becomes country.
        val params = RequestEntity().apply {
            sourceVersion = builder.sourceVersion
            appKey = builder.appId
            this.manual = manual
            uid = builder.uid
            yyno = builder.yyno
            channel = builder.channel
            ispType = builder.ispType
            netType = builder.netType
            osVersion = builder.osVersion
            country = builder.code
        }
        DefaultUpdateChecker().checkUpdate(UriProvider.getCheckUpdateUrl(builder.appId), params, this)
    }

    override fun parseUpdateEntity(result: String): UpdateEntity? {
        updateEntity = ParseUtils.parseUpdateEntity(result)
        return updateEntity
    }

    override fun onFinish() {
        builder.checkListener.onCheckFinished(updateEntity)
    }

    override fun handleUpdate(updateHelper: IUpdateHelper) {
        updateEntity = null
        if (builder.isShowDialog) {
            builder.updateDialog.showNoUpdateDialog(updateHelper)
        }
    }

    override fun showUpdateDialog(updateEntity: UpdateEntity, updateHelper: IUpdateHelper) {
        // A force flag from either the server or the builder wins. Otherwise a dialog shows only
        // when dialogs are on and the update is not silent, and in every other case the download
        // starts at once with no dialog. For example, isForce false, isShowDialog true and
        // isSilentDownload true go straight to end.
        when {
            updateEntity.isForce || builder.isForce -> builder.updateDialog.showForceUpdateDialog(updateEntity, updateHelper)
            builder.isShowDialog && !updateEntity.isSilentDownload -> builder.updateDialog.showUpdateDialog(updateEntity, updateHelper)
            else -> end(updateEntity)
        }
    }

    override fun end(updateEntity: UpdateEntity, showDownloading: Boolean) {
        // The entity is saved as pending before the download starts; the wrapper reports to the
        // builder's download listener and dialog.
        UpdatePref.instance().savePending(updateEntity)
        if (showDownloading) {
            builder.updateDialog.showDownloadingDialog(this)
        }
        builder.networkService.download(updateEntity,
            DownloadService.FileDownloadListenerWrapper(updateEntity, builder.downloadListener, builder.updateDialog, this))
    }
}
