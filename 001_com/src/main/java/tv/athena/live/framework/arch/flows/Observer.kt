package tv.athena.live.framework.arch.flows

/**
 * Step flow callbacks: begin and complete for each step, onStepError when a step fails, and
 * onAllStepsComplete once with the final result.
 */
interface Observer {
    /**
     * 步骤开始回调
     */
    fun onStepBegin(step: Step<*, *>)

    /**
     * 步骤结束回调
     */
    fun onStepComplete(step: Step<*, *>)

    /**
     * 步骤出错时，中断步骤流的执行，并业务侧提供错误回调
     *
     * @param step
     * @param code 错误码
     * @param msg 错误信息
     * @param errorResult 出错时携带的信息
     */
    fun onStepError(step: Step<*, *>, code: Int, msg: String?, errorResult: Any?)

    /**
     * 所有步骤执行结束回调
     */
    fun onAllStepsComplete(result: Any?)
}
