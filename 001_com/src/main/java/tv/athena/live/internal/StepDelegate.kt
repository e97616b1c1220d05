package tv.athena.live.internal

import tv.athena.live.framework.arch.flows.Step

/**
 * Delegate what Step can do
 *
 * @param I Input's generics of step
 * @param O Output's generics of step
 */
abstract class StepDelegate<I, O>: Step<I, O>() {
    /**
     * Empty lifecycle hooks, so subclasses override only the ones they need.
     */
    override fun onStart() {
        // do nothing
    }

    override fun onFinish() {
        // do nothing
    }
}
