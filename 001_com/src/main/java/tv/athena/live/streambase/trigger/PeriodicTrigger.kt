/*
 * Runs registered jobs on a timer. start creates one single-thread scheduled executor whose
 * fixed-rate task calls tick, stop shuts it down, and a second start while one is running does
 * nothing. Jobs sit in a copy-on-write list, so addJob and removeJob may run on any thread while
 * tick walks a snapshot. A job runs only when it is not still running, its interval has passed
 * since lastRunMs, and its condition holds. The Completion handed to its action clears running and
 * drops a job that does not repeat.
 */
package tv.athena.live.streambase.trigger

import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ThreadFactory
import java.util.concurrent.TimeUnit

/**
 * Checks its jobs every [tickMs] on one named thread and runs each one whose interval has passed.
 */
class PeriodicTrigger(private val name: String, private val tickMs: Int) {
    private val jobs = CopyOnWriteArrayList<PeriodicJob>()
    private var scheduler: ScheduledExecutorService? = null

    fun addJob(job: PeriodicJob) {
        // Duplicates are skipped by equals, which PeriodicJob leaves as identity, so the same
        // instance is never checked twice per tick.
        if (!jobs.contains(job)) {
            jobs.add(job)
        }
    }

    fun removeJob(job: PeriodicJob?) {
        if (job != null) {
            jobs.remove(job)
        }
    }

    @Synchronized
    fun start() {
        if (scheduler != null) {
            return
        }
        val s = Executors.newSingleThreadScheduledExecutor(ThreadFactory { r -> Thread(r, name) })
        // The first tick runs at once, with delay 0.
        s.scheduleAtFixedRate({ tick() }, 0L, tickMs.toLong(), TimeUnit.MILLISECONDS)
        scheduler = s
    }

    @Synchronized
    fun stop() {
        scheduler?.shutdownNow()
        scheduler = null
    }

    private fun tick() {
        val now = System.currentTimeMillis()
        for (job in jobs) {
            if (job.running) {
                continue
            }
            // A lastRunMs of -1 means never run, so the job is due on the first tick. Example:
            // intervalMs 1000, lastRunMs 5000, tickMs 300; at now 5900 the gap is 900 and the job
            // is skipped, and at 6200 it runs. The real spacing is rounded up to whole ticks.
            if (job.lastRunMs >= 0 && now - job.lastRunMs < job.intervalMs) {
                continue
            }
            try {
                if (!job.condition.isSatisfied()) {
                    continue
                }
                // Both are set before the action starts, so the interval counts from the start of
                // a run, and later ticks skip the job until complete is called.
                job.lastRunMs = now
                job.running = true
                job.action.run(job, object : PeriodicJob.Completion {
                    override fun complete(job: PeriodicJob?, success: Boolean) {
                        job ?: return
                        job.running = false
                        if (!job.repeat) {
                            jobs.remove(job)
                        }
                    }
                })
            } catch (e: RuntimeException) {
                // A RuntimeException from the condition or the action clears running, so a later
                // tick may try again; lastRunMs keeps any value already set.
                job.running = false
            }
        }
    }
}
