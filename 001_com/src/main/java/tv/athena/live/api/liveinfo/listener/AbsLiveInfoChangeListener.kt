/*
 * Gives empty bodies to the three LiveInfoChangeListener callbacks and adds two group-set hooks,
 * so a subclass overrides only the events it cares about.
 */
package tv.athena.live.api.liveinfo.listener

import tv.athena.live.streamaudience.model.GroupInfo
import tv.athena.live.streamaudience.model.LiveInfo

open class AbsLiveInfoChangeListener : LiveInfoChangeListener {
    override fun onAddLiveInfos(liveInfos: List<LiveInfo>) {}
    override fun onUpdateLiveInfos(fromLiveInfos: List<LiveInfo>, toLiveInfos: List<LiveInfo>) {}
    override fun onRemoveLiveInfos(liveInfos: List<LiveInfo>) {}
    open fun onAddGroupInfoSet(freshSet: Set<GroupInfo>) {}
    open fun onRemoveGroupInfoSet(staleSet: Set<GroupInfo>) {}
}
