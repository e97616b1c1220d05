/*
 * Defines the shared feedback log tag and looks up the registered report service, which may be
 * null.
 */
package com.cyvonor.feedback

import service.ServiceLocator

import com.cyvonor.feedback.impl.IFeedBackReportService

const val TAG_Feed = "feedback_FeedBackReportService"

fun getFeedBackReportService(): IFeedBackReportService? {
    return ServiceLocator.getService(IFeedBackReportService::class.java)
}
