/*
 * Holds the wrapper that UpdateHelper.end gives the network service as its download callback. Each
 * event goes to the builder's download listener first; then completion may open the install dialog
 * and an error opens the download-failed dialog.
 */
package com.duowan.appupdatelib.defaultimp

import com.duowan.appupdatelib.UpdateManager
import com.duowan.appupdatelib.bean.UpdateEntity
import com.duowan.appupdatelib.listener.IFileDownloadListener
import com.duowan.appupdatelib.listener.IUpdateDialog
import com.duowan.appupdatelib.listener.IUpdateHelper
import java.io.File

object DownloadService {
    /**
     * Passes download events to the caller's listener, then installs a finished package (when
     * auto-install is on) or offers the download again after a failure.
     */
    class FileDownloadListenerWrapper(
        private val updateEntity: UpdateEntity,
        private val listener: IFileDownloadListener,
        private val dialog: IUpdateDialog,
        private val helper: IUpdateHelper
    ) : IFileDownloadListener {
        override fun onStart() = listener.onStart()

        override fun onProgress(progress: Long, total: Long) = listener.onProgress(progress, total)

        override fun onComplete(file: File) {
            listener.onComplete(file)
            // Install is offered only when UpdateManager.isAutoInstall is set, and the dialog gets
            // the entity's force flag.
            if (UpdateManager.isAutoInstall) {
                dialog.showInstallDialog(updateEntity, file, updateEntity.isForce)
            }
        }

        override fun onError(e: Exception) {
            listener.onError(e)
            dialog.showDownloadFailedDialog(updateEntity, helper)
        }
    }
}
