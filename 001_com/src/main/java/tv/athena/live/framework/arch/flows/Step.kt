package tv.athena.live.framework.arch.flows

/**
 * One step of a start/stop-live flow taking I and producing O; the flow reports it to its
 * [Observer] by [getStepName].
 */
abstract class Step<I, O> {
    open fun getStepName(): String = javaClass.simpleName

    abstract fun onStart()

    abstract fun onFinish()
}
