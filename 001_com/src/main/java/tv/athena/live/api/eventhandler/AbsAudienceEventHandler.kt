/*
 * Gives the IAudienceEventHandler callbacks listed here empty bodies, so a listener can extend
 * this class and override only the audience events it cares about. Each override stays open to
 * subclasses, because Kotlin leaves overriding members open in an open class. No method here does
 * any work or touches state, so an event that is not overridden is simply ignored.
 */
package tv.athena.live.api.eventhandler

import tv.athena.live.streamaudience.audience.AudienceInfos
import tv.athena.live.streamaudience.model.BuzInfo
import tv.athena.live.streamaudience.model.BuzInfoKey
import tv.athena.live.streamaudience.model.ChannelControlInfo

/**
 * Nullable parameters are accepted as they come, and no base method reads them. A subclass
 * therefore does its own null checks and need not call super.
 */
open class AbsAudienceEventHandler : IAudienceEventHandler {

    override fun shouldSwitchSystem(switchModeInfo: AudienceInfos.SwitchModeInfo?) {

    }

    override fun onRemoteAudioStats(audioStats: AudienceInfos.RemoteAudioStats?) {

    }

    override fun onAudioRenderVolume(audioRenderVolumeInfo: AudienceInfos.AudioRenderVolumeInfo?) {

    }

    override fun onRemoteVideoStateChange(remoteVideoStateChangeInfo: AudienceInfos.RemoteVideoStateChangeInfo?) {

    }

    override fun onNetLinkInfoNotify(netLinkInfo: AudienceInfos.NetLinkInfo?) {

    }

    override fun onUpdateBuzInfoMap(buzInfoMap: Map<BuzInfoKey, BuzInfo>?) {

    }

    override fun onNoLiveInfoNotify() {

    }

    override fun onUpdateMetaData(metaData: MutableMap<Long, MutableMap<Short, Long>>?) {

    }

    override fun onChannelAudioStateNotify(info: AudienceInfos.ChannelAudioStateInfo?) {

    }

    override fun onGlobalChannelAudioBroadcast(controlInfo: ChannelControlInfo?) {

    }

    override fun onCdnPlayNoFastPlay(info: AudienceInfos.CdnPlayNoFastPlayInfo?) {

    }

    override fun onThunderNetworkQualityChange(thunderNetWorkQualityInfo: AudienceInfos.ThunderNetworkQualityInfo?) {

    }

    override fun onVideoViewerLossNotifyInfo(videoViewLossNotifyInfo: AudienceInfos.VideoViewLossNotifyInfo?) {

    }

    override fun onFlvHttpStatusNotify(flvHttpStatusInfo: AudienceInfos.FlvHttpStatusInfo?) {
    }

    override fun onAudioStreamStatusInfo(info: AudienceInfos.AudioStreamStatusInfo?) {
    }

    override fun onThunderPrivateDebugInfo(params: String?) {

    }

    override fun onAudienceAudioParams(params: String?) {

    }

}
