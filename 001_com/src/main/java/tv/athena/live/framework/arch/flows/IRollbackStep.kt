package tv.athena.live.framework.arch.flows

/**
 * Implemented by a step that can undo what it did.
 */
interface IRollbackStep {
    /**
     * Rollback a step
     */
     fun rollback()
}
