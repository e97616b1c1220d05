/*
 * Provides an Observer that only logs each step event by step name. Subclasses can extend it. The
 * begin, complete and all-steps-complete callbacks are marked CallSuper, so overrides must call
 * them to keep the logs.
 */
package tv.athena.live.internal

import androidx.annotation.CallSuper

import tv.athena.live.api.log.LiveLog
import tv.athena.live.framework.arch.flows.Observer
import tv.athena.live.framework.arch.flows.Step

open class SimpleStepObserver: Observer {
    companion object {
        private const val TAG = "SimpleStepObserver sso=="
    }

    @CallSuper
    override fun onStepBegin(step: Step<*, *>) {
        LiveLog.biz.info(TAG, "${step.getStepName()} begin")
    }

    @CallSuper
    override fun onStepComplete(step: Step<*, *>) {
        LiveLog.biz.info(TAG, "${step.getStepName()} complete")
    }

    /**
     * This method is not marked CallSuper, so an override may drop the interrupt log. It logs at
     * info level, not error level.
     */
    override fun onStepError(step: Step<*, *>, code: Int, msg: String?, errorResult: Any?) {
        LiveLog.biz.info(
            TAG,
            "interrupt step flows, since ${step.getStepName()} occur error, code = $code, msg = $msg, errorResult = $errorResult"
        )
    }

    @CallSuper
    override fun onAllStepsComplete(result: Any?) {
        LiveLog.biz.info(TAG, "onAllStepComplete")
    }
}
