package tv.athena.live.api.liveinfo

import tv.athena.live.streamaudience.model.LiveInfo

/**
 * Holds the live entries currently in the channel.
 */
interface LiveInfoListHolder {
    fun getLiveInfoList(): List<LiveInfo>

    fun add(addedList: List<LiveInfo>)

    fun removeLiveInfoSet(removedList: List<LiveInfo>)
}
