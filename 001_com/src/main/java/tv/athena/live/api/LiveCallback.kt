package tv.athena.live.api

import tv.athena.live.api.entity.StepResult

/**
 * Outcome of a start/stop-live flow.
 */
interface LiveCallback {
    fun onSuccess()

    fun onStepError(code: Int, msg: String?, result: StepResult?)

    fun onStepResult(result: StepResult)
}
