package tv.athena.live.streambase.trigger

/**
 * A job run by a [PeriodicTrigger] every [intervalMs] while [condition] is satisfied; a job that
 * does not [repeat] is dropped after its first completion. The action reports back through
 * [Completion] and is not run again before that.
 */
class PeriodicJob(
    val intervalMs: Long,
    val repeat: Boolean,
    val condition: Condition,
    val action: Action
) {
    interface Condition {
        fun isSatisfied(): Boolean
    }

    interface Action {
        fun run(job: PeriodicJob?, completion: Completion?)
    }

    interface Completion {
        fun complete(job: PeriodicJob?, success: Boolean)
    }

    @Volatile
    internal var lastRunMs = -1L

    @Volatile
    internal var running = false

    override fun toString(): String = "PeriodicJob(intervalMs=$intervalMs, repeat=$repeat)"
}
