/*
 * Runs an update check. It requests the server through the helper's network service, has the
 * helper parse the reply into an UpdateEntity, and validates it with DefaultConfigXmlChecker. It
 * then shows the update dialog or falls back to handleUpdate. Each callback posts to the main
 * thread and calls onFinish before the helper's next step.
 */
package com.duowan.appupdatelib.defaultimp

import com.duowan.appupdatelib.bean.RequestEntity
import com.duowan.appupdatelib.bean.UpdateEntity
import com.duowan.appupdatelib.listener.IConfigXmlChecker
import com.duowan.appupdatelib.listener.INetWorkService
import com.duowan.appupdatelib.listener.IUpdateChecker
import com.duowan.appupdatelib.listener.IUpdateHelper
import com.duowan.appupdatelib.logs.Logger
import com.duowan.appupdatelib.utils.CommonUtils

class DefaultUpdateChecker : IUpdateChecker {
    /**
     * One config checker per instance, used by checkUpdateWithoutRequest.
     */
    private val xmlChecker: IConfigXmlChecker = DefaultConfigXmlChecker()


    /**
     * If the helper has no network service, the request is skipped and no callback runs, not even
     * onFinish.
     */
    override fun checkUpdate(url: String, params: RequestEntity, updateHelper: IUpdateHelper) {
        val netWorker = updateHelper.netWorkService
        netWorker?.request(url, params, object : INetWorkService.Callback {
            // Network failure or empty body: the helper finishes and handleUpdate runs without an
            // entity.
            override fun onError(throwable: Throwable) {
                CommonUtils.runOnMain({
                    updateHelper.onFinish()
                    updateHelper.handleUpdate(updateHelper)
                    Logger.info(TAG, "check error " + throwable.message)
                }, 0)
            }

            // With DefaultNetworkService, this already arrives on the main thread, so parsing and
            // config checking start there too.
            override fun onSuccess(result: String) {
                checkUpdateWithoutRequest(result, updateHelper)
            }
        })

    }

    /**
     * Entry point for a response body obtained elsewhere. Parsing is left to the helper, and the
     * checker's listener chooses between the dialog and handleUpdate; both branches post to the
     * main thread with no delay.
     */
    override fun checkUpdateWithoutRequest(result: String, updateProxy: IUpdateHelper) {
        val update = updateProxy.parseUpdateEntity(result)
        xmlChecker.checkConfig(update, object : IConfigXmlChecker.Listener {
            override fun onSuccess(updateEntity: UpdateEntity) {
                CommonUtils.runOnMain({
                    Logger.info(TAG, " processCheckResult onSuccess")
                    updateProxy.onFinish()
                    updateProxy.showUpdateDialog(updateEntity, updateProxy)
                }, 0)

            }

            override fun onFailure() {
                CommonUtils.runOnMain({
                    Logger.warn(TAG, " processCheckResult onError")
                    updateProxy.onFinish()
                    updateProxy.handleUpdate(updateProxy)
                }, 0)
            }
        })

    }


    companion object {
        const val TAG = "DefaultChecker"
    }
}
