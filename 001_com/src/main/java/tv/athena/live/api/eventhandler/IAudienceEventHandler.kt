/*
 * Declares the callbacks for audience-side channel events. Every payload parameter is nullable, so
 * an implementation must cope with a null argument in each hook.
 */
package tv.athena.live.api.eventhandler

import tv.athena.live.streamaudience.audience.AudienceInfos
import tv.athena.live.streamaudience.model.BuzInfo
import tv.athena.live.streamaudience.model.BuzInfoKey
import tv.athena.live.streamaudience.model.ChannelControlInfo

/**
 * Audience-side engine events of a channel (RTC stats, stream changes, channel audio control).
 */
interface IAudienceEventHandler {
    fun shouldSwitchSystem(switchModeInfo: AudienceInfos.SwitchModeInfo?)
    fun onRemoteAudioStats(audioStats: AudienceInfos.RemoteAudioStats?)
    fun onAudioRenderVolume(audioRenderVolumeInfo: AudienceInfos.AudioRenderVolumeInfo?)
    fun onRemoteVideoStateChange(remoteVideoStateChangeInfo: AudienceInfos.RemoteVideoStateChangeInfo?)
    fun onNetLinkInfoNotify(netLinkInfo: AudienceInfos.NetLinkInfo?)
    /**
     * The map is keyed by BuzInfoKey, and the whole map may be null.
     */
    fun onUpdateBuzInfoMap(buzInfoMap: Map<BuzInfoKey, BuzInfo>?)
    /**
     * The only hook without a payload.
     */
    fun onNoLiveInfoNotify()
    /**
     * Nested map: an outer Long key leads to an inner map of Short keys to Long values, and the
     * outer map may be null.
     */
    fun onUpdateMetaData(metaData: MutableMap<Long, MutableMap<Short, Long>>?)
    fun onChannelAudioStateNotify(info: AudienceInfos.ChannelAudioStateInfo?)
    /**
     * Takes a ChannelControlInfo rather than an AudienceInfos type, unlike the neighbouring hooks.
     */
    fun onGlobalChannelAudioBroadcast(controlInfo: ChannelControlInfo?)
    fun onCdnPlayNoFastPlay(info: AudienceInfos.CdnPlayNoFastPlayInfo?)
    fun onThunderNetworkQualityChange(thunderNetWorkQualityInfo: AudienceInfos.ThunderNetworkQualityInfo?)
    fun onVideoViewerLossNotifyInfo(videoViewLossNotifyInfo: AudienceInfos.VideoViewLossNotifyInfo?)
    fun onFlvHttpStatusNotify(flvHttpStatusInfo: AudienceInfos.FlvHttpStatusInfo?)
    fun onAudioStreamStatusInfo(info: AudienceInfos.AudioStreamStatusInfo?)
    /**
     * This hook and the next one receive a raw nullable String rather than a structured info
     * object.
     */
    fun onThunderPrivateDebugInfo(params: String?)
    fun onAudienceAudioParams(params: String?)
}
