package tv.athena.live.api

import tv.athena.live.api.entity.StepResult

/**
 * LiveCallback that is also told which step started, rolled back, failed or produced a result.
 * The named error/result hooks pass on to the plain ones unless overridden.
 */
abstract class AbsLiveCallback : LiveCallback {
    open fun onStepRollback(stepName: String, msg: String?) {
    }

    open fun onStepStart(stepName: String) {
    }

    open fun onNamedStepError(stepName: String, code: Int, msg: String?, result: StepResult?) {
        onStepError(code, msg, result)
    }

    open fun onNamedStepResult(stepName: String, result: StepResult) {
        onStepResult(result)
    }
}
