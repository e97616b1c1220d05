/*
 * Runs one scheduled thread that ticks every second. On each tick it calls every subscribed
 * callback whose own interval has passed since its last call. Subscribers sit in a copy-on-write
 * list matched by callback equality, so subscribing an existing callback again only changes its
 * interval. Iteration also tolerates concurrent add or remove. onInit clears the list and starts
 * ticking, and onRelease clears the list and shuts the scheduler down.
 */
package tv.athena.live.room.provider

import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import tv.athena.live.base.arch.ISimpleLifecycle
import tv.athena.live.room.api.IHeartbeatProvider
import tv.athena.live.room.api.IHeartbeatProvider.OnHeartbeatCallback

/**
 * Heartbeat provider, use a SingleThreadScheduledExecutor to manage a heartbeat.
 * You can set the frequency of your ticker.
 */
internal class HeartbeatProvider : Runnable, ISimpleLifecycle, IHeartbeatProvider {

    private class TickerWrapper {
        var callback: OnHeartbeatCallback? = null
        var lastTickTime = 0L
        var intervalSecond = -1
    }

    companion object {
        private const val TAG = "HeartbeatProvider"
        /**
         * Default heartbeat interval.
         */
        private const val DEFAULT_INTERVAL = 1
    }

    /**
     * Heartbeat scheduler.
     */
    private var scheduler: ScheduledExecutorService? = null

    /**
     * Registered call backs.
     */
    private var tickers: CopyOnWriteArrayList<TickerWrapper>? = null

    override fun onInit() {
        val oldScheduler = scheduler
        // Shutting down any running scheduler first keeps a repeated onInit from leaving two
        // threads ticking.
        if (oldScheduler != null && !oldScheduler.isShutdown) {
            oldScheduler.shutdown()
        }

        tickers?.clear()

        // Create a new scheduler.
        scheduler = Executors.newSingleThreadScheduledExecutor()
        // An initial delay of 0 means the first tick runs right away.
        scheduler!!.scheduleAtFixedRate(object : Runnable {
            override fun run() {
                this@HeartbeatProvider.run()
            }

        }, 0L, DEFAULT_INTERVAL.toLong(), TimeUnit.SECONDS)
    }

    override fun onRelease() {
        tickers?.clear()
        scheduler?.shutdown()
    }

    /**
     * Internal ticker, being scheduled every second.
     */
    override fun run() {
        val now = System.currentTimeMillis()
        tickers?.forEach {
            // Example: with interval 3 and the last tick at 10000 ms, the callback fires once now
            // reaches 13000. A new subscriber has lastTickTime -1, so it fires on the next tick.
            // The Int product is widened to Long for the comparison.
            if (now - it.lastTickTime >= it.intervalSecond * 1000) {
                it.lastTickTime = now
                it.callback?.onTick()
            }
        }
    }

    override fun subscribeHeartbeat(intervalSecond: Int, tickCallback: OnHeartbeatCallback) {
        if (tickers == null) {
            tickers = CopyOnWriteArrayList()
        }
        var tmp: TickerWrapper? = null
        tickers?.forEach {
            if (it.callback == tickCallback) {
                tmp = it
            }
        }

        if (tmp != null) {
            tmp?.intervalSecond = intervalSecond
        } else {
            val wrapper = TickerWrapper()
            wrapper.callback = tickCallback
            wrapper.intervalSecond = intervalSecond
            wrapper.lastTickTime = -1
            tickers?.add(wrapper)
        }
    }

    override fun unSubscribeHeartbeat(tickCallback: OnHeartbeatCallback) {
        tickers?.forEach {
            if (it.callback == tickCallback) {
                // Removing while iterating is allowed because the copy-on-write iterator walks a
                // snapshot.
                tickers?.remove(it)
            }
        }
    }

    override fun resetHeartbeatTime(targetTicker: OnHeartbeatCallback) {
        tickers?.forEach {
            if (it.callback == targetTicker) {
                it.lastTickTime = System.currentTimeMillis()
            }
        }
    }
}
