package tv.athena.live.framework.arch.flows

/**
 * isSkippable() reports whether skip() applies to this step.
 */
interface ISkipStep {
    /**
     * Skip a step
     */
     fun skip()

    /**
     * Whether the step can be skipped
     */
     fun isSkippable(): Boolean
}
