package com.cyvonor.feedback

import com.cyvonor.feedback.impl.IFeedbackResult

/**
 * Result of the log uploads the server asked for (report tasks), passed to the app's listener.
 */
enum class PullFeedbackHandleProxy : IFeedbackResult {
    Instance;

    @Volatile
    private var listener: IFeedbackResult? = null

    fun setPullFeedbackListener(result: IFeedbackResult) {
        listener = result
    }

    override fun onSuccess() {
        listener?.onSuccess()
    }

    override fun onFailure(reason: String?) {
        listener?.onFailure(reason)
    }

    override fun onProgress(progress: Int) {
        listener?.onProgress(progress)
    }
}
