package tv.athena.live.api.liveinfo.listener

import tv.athena.live.streamaudience.model.LiveInfo

/**
 * Told when live entries are added to, changed in or removed from the channel.
 */
interface LiveInfoChangeListener {
    fun onAddLiveInfos(liveInfos: List<LiveInfo>)

    fun onUpdateLiveInfos(fromLiveInfos: List<LiveInfo>, toLiveInfos: List<LiveInfo>)

    fun onRemoveLiveInfos(liveInfos: List<LiveInfo>)
}
