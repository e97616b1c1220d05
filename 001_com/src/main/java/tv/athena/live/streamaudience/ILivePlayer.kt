/*
 * Groups the event sets a viewer's live player reports as nested interfaces. Most callbacks take
 * the reporting player and the LiveInfo it plays, both nullable. QosEventListener and
 * QosEventHandler report overlapping events with mostly different payload types. The first uses
 * AudienceInfos and StreamQualityInfo, and the second uses PlayerMessageObj and LiveKitMsg.
 * StreamEventHandler reports one stream's info together with a position.
 */
package tv.athena.live.streamaudience

import tv.athena.live.streamaudience.audience.AudienceInfos
import tv.athena.live.streamaudience.audience.play.playermessage.PlayerMessageObj
import tv.athena.live.streamaudience.model.LiveInfo
import tv.athena.live.streamaudience.model.LiveKitMsg
import tv.athena.live.streamaudience.model.StreamInfo
import tv.athena.live.streamaudience.model.StreamQualityInfo

/**
 * A viewer's live player; the nested interfaces are the event sets it reports.
 */
interface ILivePlayer {

    /**
     * QoS events in the business form (SimpleQosEventHandler).
     */
    interface QosEventListener {
        fun onVideoSizeChanged(player: ILivePlayer?, liveInfo: LiveInfo?, info: AudienceInfos.VideoSizeInfo?)
        fun onUpdateVideoFps(player: ILivePlayer?, liveInfo: LiveInfo?, fps: AudienceInfos.VideoFpsInfo?)
        fun onUpdateVideoBitrate(player: ILivePlayer?, liveInfo: LiveInfo?, bitRateInfo: AudienceInfos.VideoBitrateInfo?)
        fun onFirstFrameRenderNotify(player: ILivePlayer?, liveInfo: LiveInfo?, firstFrame: AudienceInfos.FirstFrameInfo?)
        /**
         * This takes the same payload as onFirstFrameRenderNotify, and QosEventHandler has no
         * player-thread variant.
         */
        fun onFirstFrameRenderPlayerThreadNotify(player: ILivePlayer?, liveInfo: LiveInfo?, firstFrame: AudienceInfos.FirstFrameInfo?)
        fun onVideoDecoderNotify(player: ILivePlayer?, liveInfo: LiveInfo?, decoderInfo: AudienceInfos.VideoDecoderInfo?)
        fun onVideoStatusChange(player: ILivePlayer?, liveInfo: LiveInfo?, hasVideo: Boolean)
        /**
         * Unlike its neighbours, this takes no player or LiveInfo, only the uid and delay. Its
         * QosEventHandler counterpart is named onVideoPlayDelayInfo, without Event.
         */
        fun onVideoPlayDelayInfoEvent(uid: Long, playDelay: Int)
        fun onVideoEncodeInfoChange(player: ILivePlayer?, liveInfo: LiveInfo?, videoEncodeInfoChange: StreamQualityInfo.VideoEncodeInfo?)
        fun onVideoCodeRateList(player: ILivePlayer?, liveInfo: LiveInfo?, codeRateInfo: StreamQualityInfo.CodeRateListInfo?)
        fun onVideoCodeRateChange(player: ILivePlayer?, liveInfo: LiveInfo?, codeRateInfo: StreamQualityInfo.CodeRateChangeInfo?)
    }

    /**
     * QoS events in the player-message form (QosEventHandlerImpl).
     */
    interface QosEventHandler {
        /**
         * This has the same signature as QosEventListener.onVideoStatusChange, so a class
         * implementing both interfaces serves both with one override.
         */
        fun onVideoStatusChange(player: ILivePlayer?, liveInfo: LiveInfo?, hasVideo: Boolean)
        fun onVideoCodeRateChange(player: ILivePlayer?, liveInfo: LiveInfo?, codeRateInfo: LiveKitMsg.VideoCodeRateChange?)
        /**
         * QosEventListener names this onUpdateVideoFps and the bitrate event onUpdateVideoBitrate,
         * with AudienceInfos payloads instead.
         */
        fun onFpsChange(player: ILivePlayer?, liveInfo: LiveInfo?, fpsInfo: PlayerMessageObj.FpsInfo?)
        fun onVideoDecoderNotify(player: ILivePlayer?, liveInfo: LiveInfo?, decoderInfo: PlayerMessageObj.VideoDecoderInfo?)
        fun onVideoCodeRateList(player: ILivePlayer?, liveInfo: LiveInfo?, codeRateInfo: LiveKitMsg.VideoCodeRateInfo?)
        fun onBitRateChange(player: ILivePlayer?, liveInfo: LiveInfo?, bitRateInfo: PlayerMessageObj.BitRateInfo?)
        /**
         * PlayerMessageObj.VideoSizeInfo has no fields, unlike AudienceInfos.VideoSizeInfo, which
         * carries width and height.
         */
        fun onVideoSizeChanged(player: ILivePlayer?, liveInfo: LiveInfo?, videoSizeInfo: PlayerMessageObj.VideoSizeInfo?)
        fun onFirstFrameRenderNotify(player: ILivePlayer?, liveInfo: LiveInfo?, firstFrame: PlayerMessageObj.FirstFrameSeeInfo?)
        fun onVideoEncodeInfoChange(player: ILivePlayer?, liveInfo: LiveInfo?, videoEncodeInfoChange: LiveKitMsg.VideoEncodeInfoChange?)
        fun onVideoPlayDelayInfo(uid: Long, playDelay: Int)
    }

    interface StreamEventHandler {
        fun onStreamInfoNotify(player: ILivePlayer?, liveInfo: LiveInfo?, streamInfo: StreamInfo?, position: Int)
    }
}
