package com.cyvonor.feedback

import com.cyvonor.feedback.impl.IFeedbackResult

import tv.athena.feedback.api.FeedbackData

/**
 * Passes the upload status of the feedback service on to the caller's [IFeedbackResult].
 */
class FeedbackStatusListener(private val result: IFeedbackResult) : FeedbackData.FeedbackStatusListener {
    override fun onComplete() {
        result.onSuccess()
    }

    override fun onFailure(reason: String?) {
        result.onFailure(reason)
    }

    override fun onProgressChange(progress: Int) {
        result.onProgress(progress)
    }
}
