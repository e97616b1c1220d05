/*
 * Routes step notifications to a replaceable LiveCallback. The routing depends on whether the
 * callback is currently an AbsLiveCallback. AbsLiveCallback instances receive the named variants,
 * together with the rollback and start notifications. A plain LiveCallback receives only success
 * and the unnamed error and result methods, so rollback and start notices are dropped for it.
 */
package tv.athena.live.internal

import tv.athena.live.api.AbsLiveCallback
import tv.athena.live.api.LiveCallback
import tv.athena.live.api.entity.StepResult
import tv.athena.live.utils.ALog

/**
 * Compatibility adaptation for callbacks based on the class [AbsLiveCallback]
 */
class LiveCallbackCompatibility(liveCallback: LiveCallback) {

    /**
     * Can be replaced at any time through setLiveCallback. The type check in each notify method is
     * done per call, so routing follows the current callback.
     */
    private var callback: LiveCallback = liveCallback
        set(value) {
            field = value
        }

    init {
        // Logs only the type of the callback passed at construction. Later replacements are not
        // logged here.
        ALog.info(TAG, "init: isAbsLiveCallback=${callback is AbsLiveCallback}")
    }

    fun getLiveCallback(): LiveCallback {
        return callback
    }

    fun setLiveCallback(liveCallback: LiveCallback) {
        callback = liveCallback
    }

    fun notifySuccess() {
        ALog.info(TAG, "notifySuccess")
        callback.onSuccess()
    }

    fun notifyStepRollback(stepName: String, msg: String?) {
        // Notify StepRollback state
        ALog.info(TAG, "notifyStepRollback: $stepName, cb=$callback")
        (callback as? AbsLiveCallback)?.onStepRollback(stepName, msg)
    }

    fun notifyStepStart(stepName: String) {
        // Notify StepStart state
        ALog.info(TAG, "notifyStepStart: $stepName, cb=$callback")
        (callback as? AbsLiveCallback)?.onStepStart(stepName)
    }

    fun notifyStepError(stepName: String, code: Int, athMsg: String, result: StepResult?) {
        // Notify StepError state
        ALog.info(TAG, "notifyStepError: $stepName, cb=$callback")
        // For example, a plain LiveCallback receives onStepError(code, athMsg, result), and the
        // stepName is only logged.
        if (callback is AbsLiveCallback) {
            (callback as? AbsLiveCallback)?.onNamedStepError(stepName, code, athMsg, result)
        } else {
            callback.onStepError(code, athMsg, result)
        }
    }

    fun notifyStepResult(stepName: String, result: StepResult) {
        // Notify StepSuccess state
        ALog.info(TAG, "notifyStepResult: $stepName, cb=$callback")
        if (callback is AbsLiveCallback) {
            (callback as? AbsLiveCallback)?.onNamedStepResult(stepName, result)
        } else {
            // The plain callback receives no step name. Callers relying on names need an
            // AbsLiveCallback.
            callback.onStepResult(result)
        }
    }
    
    companion object {
        const val TAG = "LiveCallbackCompatibility"
    }
}
