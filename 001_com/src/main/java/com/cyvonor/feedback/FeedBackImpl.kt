/*
 * Sends one feedback report through the located IFeedbackService. feedBackFile first narrows the
 * extra file paths to files that exist on disk. It then packs every argument, along with a status
 * listener that wraps the caller's result callback, into a FeedbackData. Finally it hands that
 * data to the service.
 */
package com.cyvonor.feedback

import service.ServiceLocator

import com.cyvonor.feedback.impl.IFeedBack
import com.cyvonor.feedback.impl.IFeedbackResult

import java.io.File

import tv.athena.feedback.api.FeedbackData
import tv.athena.feedback.api.IFeedbackService
import tv.athena.klog.api.ILogService
import tv.athena.klog.api.KLog

class FeedBackImpl : IFeedBack {

    /**
     * Keeps only paths that exist, logging each missing one; a null list gives an empty list. For
     * example, ["/a.log", "/missing"] with only /a.log present returns [File("/a.log")]. If
     * anything throws, it falls back to the log service's file list, or to an empty list when that
     * service or list is absent.
     */
    private fun getFilePathList(filePaths: List<String>?): List<File> {
        try {
            val list = mutableListOf<File>()
            filePaths?.forEach {
                val file = File(it)
                if (file.exists()) {
                    list.add(file)
                } else {
                    KLog.w(TAG_Feed, "[getFilePathList] file is not exist , path=${file.absolutePath}")
                }
            }
            return list
        } catch (e: Exception) {
            KLog.w(TAG_Feed, "[getFilePathList] error error, ${e.printStackTrace()}")
            // Fall back to the log files known to the log service
            return ServiceLocator.getService(ILogService::class.java)?.fileLogList()?.toMutableList()
                    ?: mutableListOf()
        }
    }

    override fun feedBackFile(appId: String, uid: Long,
                              taskId: Long, isTest: Boolean,
                              connectServiceHost: String?,
                              feedbackMsg: String,
                              photoPathList: MutableList<String>,
                              guid: String, contact: String,
                              marketChannel: String, yyno: String,
                              filePathList: MutableList<String>?,
                              feedBackResult: IFeedbackResult,
                              logTimeStart: Long,
                              logTimeEnd: Long) {
        // Shadows the string-path parameter with the filtered File list, so the builder below only
        // ever sees existing files.
        val filePathList = getFilePathList(filePathList)
        val feedbackData = FeedbackData.Builder(appId, uid, feedbackMsg)
                .setImagePathlist(photoPathList)
                .setGuid(guid)
                .setContactInfo(contact)
                .setMarketChannel(marketChannel)
                .setYYId(yyno)
                .setExternPathlist(filePathList)
                .setTaskId(taskId.toString())
                .setIsTest(isTest)
                .setLogTimeStart(logTimeStart)
                .setLogTimeEnd(logTimeEnd)
                .setFeedbackStatusListener(FeedbackStatusListener(feedBackResult))
                .create()
        // Safe call: when no IFeedbackService is registered, the built data is dropped without any
        // error.
        ServiceLocator.getService(IFeedbackService::class.java)?.sendNewLogUploadFeedback(feedbackData)

    }

}
