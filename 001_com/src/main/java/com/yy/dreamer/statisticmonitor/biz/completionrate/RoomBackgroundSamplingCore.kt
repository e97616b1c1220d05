/*
 * Turns room background lifecycle callbacks into named events on the RoomBackgroundLoadedSampling
 * object that StatisticMonitorService returns. Create, load and finish each add their own events,
 * and load and finish attach the background URL. DartsRegister registers the class as the
 * IRoomBackgroundSamplingCore implementation.
 */
package com.yy.dreamer.statisticmonitor.biz.completionrate

import com.yy.android.sniper.annotation.sneak.DartsRegister
import com.yy.dreamer.statisticmonitor.StatisticMonitorService
import com.yy.dreamer.statisticmonitor.biz.completionrate.sampling.RoomBackgroundLoadedSampling
import com.yy.minlib.statistics.core.IRoomBackgroundSamplingCore

@DartsRegister(dependent = IRoomBackgroundSamplingCore::class)
class RoomBackgroundSamplingCore: IRoomBackgroundSamplingCore {
    override fun onRoomBackgroundCreate() {
        StatisticMonitorService.get(RoomBackgroundLoadedSampling::class.java).apply {
            this.addEvent("event1")
        }
    }

    override fun onRoomBackgroundLoad(url: String?) {
        StatisticMonitorService.get(RoomBackgroundLoadedSampling::class.java).apply {
            // A null url is recorded as an empty string, so the event always carries a string
            // value.
            this.addEvent("event2", url ?: "")
        }
    }

    override fun onRoomBackgroundFinish(url: String?) {
        StatisticMonitorService.get(RoomBackgroundLoadedSampling::class.java).apply {
            this.addEvent("event3", url ?: "")
        }
        StatisticMonitorService.get(RoomBackgroundLoadedSampling::class.java).apply {
            this.addEvent("event8", url ?: "")
        }
    }

}
