/*
 * Runs a subclass's onHeartbeat on a repeating job, scheduled on a per-instance PeriodicTrigger.
 * start builds a job with the subclass's interval and registers it, then starts the trigger. stop
 * stops the trigger and removes the job. Subclasses supply the log tag, the interval and the work
 * done on each beat.
 */
package tv.athena.live.heartbeat

import tv.athena.live.api.log.LiveLog
import tv.athena.live.streambase.trigger.PeriodicJob
import tv.athena.live.streambase.trigger.PeriodicTrigger

abstract class AbsHeartbeat : IHeartbeat {
    private var periodicJob: PeriodicJob? = null
    /**
     * Each heartbeat instance owns its own trigger, so stopping one heartbeat does not affect
     * another.
     */
    private val periodicTrigger = PeriodicTrigger(
        "TimerPulse-Default",
        1000
    )

    override fun start() {
        // Removing any earlier job first means a repeated start replaces the job rather than
        // adding a second one to the trigger.
        if (periodicJob != null) {
            periodicTrigger.removeJob(periodicJob)
            periodicJob = null
        }
        if (periodicJob == null) {
            // The condition always returns true, so the job fires on every interval for as long as
            // it is registered.
            periodicJob = PeriodicJob(getIntervalMs(), true,
                object : PeriodicJob.Condition {
                    override fun isSatisfied() : Boolean {
                        return true
                    }
                },
                object : PeriodicJob.Action{
                    override fun run(job: PeriodicJob?, completion: PeriodicJob.Completion?) {
                        onHeartbeat()
                        // The job reports completion after each beat. The non-null assertion
                        // throws if the trigger passes a null completion.
                        completion!!.complete(job, true)
                    }
                }
            )
            LiveLog.biz.info(getTag(), "performHeartbeats addJob trigger:$periodicJob")
            periodicJob?.let {
                periodicTrigger.addJob(it)
            }
            periodicTrigger.start()
        }
    }

    override fun stop() {
        LiveLog.biz.info(getTag(), "stopHeartBeat remove:$periodicJob")
        // When no job exists, stop does nothing, and the trigger is left in whatever state it is
        // in.
        periodicJob?.let {
            periodicTrigger.stop()
            periodicTrigger.removeJob(it)
            periodicJob = null
        }
    }

    abstract fun getTag(): String

    abstract fun getIntervalMs(): Long

    protected abstract fun onHeartbeat()
}
