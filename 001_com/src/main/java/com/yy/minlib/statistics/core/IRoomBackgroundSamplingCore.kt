package com.yy.minlib.statistics.core

/**
 * Room background loading milestones, reported by the room to the statistics monitor
 * (registered through Darts).
 */
interface IRoomBackgroundSamplingCore {
    fun onRoomBackgroundCreate()

    fun onRoomBackgroundLoad(url: String?)

    fun onRoomBackgroundFinish(url: String?)
}
