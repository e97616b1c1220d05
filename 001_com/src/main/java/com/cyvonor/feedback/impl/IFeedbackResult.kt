package com.cyvonor.feedback.impl

/**
 * How a feedback upload went: finished, failed with a reason, or progress in percent.
 */
interface IFeedbackResult {
    fun onSuccess()

    fun onFailure(reason: String?)

    fun onProgress(progress: Int)
}
