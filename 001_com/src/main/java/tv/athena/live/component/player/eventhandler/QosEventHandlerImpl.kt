/*
 * Receives quality-of-service callbacks from a live player and forwards each one, with its
 * arguments unchanged, to every handler returned by
 * VideoPlayStatusEventHandlerImpl.getQosEventHandlers. Most callbacks first write their arguments
 * to ALog under this class's tag, but onFpsChange and onBitRateChange forward without logging.
 * mPlayerEventHandler is asked for its handler list on every event rather than once at
 * construction.
 */
package tv.athena.live.component.player.eventhandler

import tv.athena.live.component.playstatus.VideoPlayStatusEventHandlerImpl
import tv.athena.live.streamaudience.ILivePlayer
import tv.athena.live.streamaudience.audience.play.playermessage.PlayerMessageObj
import tv.athena.live.streamaudience.model.LiveInfo
import tv.athena.live.streamaudience.model.LiveKitMsg
import tv.athena.live.utils.ALog

/**
 * Qos Event 事件处理类
 * 所有的播放流寻来事件，都自动分发到这些可被处理的类[mPlayerEventHandler]
 */
class QosEventHandlerImpl(private val mPlayerEventHandler: VideoPlayStatusEventHandlerImpl) : ILivePlayer.QosEventHandler {

    /**
     * player and liveInfo may be null and are passed to the handlers without any check.
     */
    override fun onVideoStatusChange(player: ILivePlayer?, liveInfo: LiveInfo?, hasVideo: Boolean) {
        ALog.log(TAG, "onVideoStatusChange called with: hasVideo = $hasVideo, player = $player, liveInfo = $liveInfo")
        // Handlers are called in the iteration order of the returned collection. A handler that
        // throws stops delivery to the handlers after it.
        mPlayerEventHandler.getQosEventHandlers().forEach {
            it.onVideoStatusChange(player, liveInfo, hasVideo)
        }
    }

    override fun onVideoCodeRateChange(player: ILivePlayer?, liveInfo: LiveInfo?, codeRateInfo: LiveKitMsg.VideoCodeRateChange?) {
        ALog.log(TAG, "onVideoCodeRateChange called with: codeRateInfo = $codeRateInfo, player = $player, liveInfo = $liveInfo, ")
        mPlayerEventHandler.getQosEventHandlers().forEach {
            it.onVideoCodeRateChange(player, liveInfo, codeRateInfo)
        }
    }

    /**
     * This is one of the two callbacks that forward without writing to the log.
     */
    override fun onFpsChange(player: ILivePlayer?, liveInfo: LiveInfo?, fpsInfo: PlayerMessageObj.FpsInfo?) {
        mPlayerEventHandler.getQosEventHandlers().forEach {
            it.onFpsChange(player, liveInfo, fpsInfo)
        }
    }

    override fun onVideoDecoderNotify(player: ILivePlayer?, liveInfo: LiveInfo?, decoderInfo: PlayerMessageObj.VideoDecoderInfo?) {
        ALog.log(TAG, "onVideoDecoderNotify called with: decoderInfo = $decoderInfo, player = $player, liveInfo = $liveInfo")
        mPlayerEventHandler.getQosEventHandlers().forEach {
            it.onVideoDecoderNotify(player, liveInfo, decoderInfo)
        }
    }

    override fun onVideoCodeRateList(player: ILivePlayer?, liveInfo: LiveInfo?, codeRateInfo: LiveKitMsg.VideoCodeRateInfo?) {
        ALog.log(TAG, "onVideoCodeRateList called with: codeRateInfo = $codeRateInfo, player = $player, liveInfo = $liveInfo")
        mPlayerEventHandler.getQosEventHandlers().forEach {
            it.onVideoCodeRateList(player, liveInfo, codeRateInfo)
        }
    }

    /**
     * Like onFpsChange, this forwards without logging.
     */
    override fun onBitRateChange(player: ILivePlayer?, liveInfo: LiveInfo?, bitRateInfo: PlayerMessageObj.BitRateInfo?) {
        mPlayerEventHandler.getQosEventHandlers().forEach {
            it.onBitRateChange(player, liveInfo, bitRateInfo)
        }
    }

    override fun onVideoSizeChanged(player: ILivePlayer?, liveInfo: LiveInfo?, videoSizeInfo: PlayerMessageObj.VideoSizeInfo?) {
        // The log line uses a dc== prefix and the label info for videoSizeInfo, so log searches
        // must match that text.
        ALog.log(TAG, "dc==onVideoSizeChanged called with: info = $videoSizeInfo, player = $player, liveInfo = $liveInfo")
        mPlayerEventHandler.getQosEventHandlers().forEach {
            it.onVideoSizeChanged(player, liveInfo, videoSizeInfo)
        }
    }

    override fun onFirstFrameRenderNotify(player: ILivePlayer?, liveInfo: LiveInfo?, firstFrame: PlayerMessageObj.FirstFrameSeeInfo?) {
        ALog.log(TAG, "onFirstFrameRenderNotify called with: firstFrame = $firstFrame, player = $player, liveInfo = $liveInfo")
        mPlayerEventHandler.getQosEventHandlers().forEach {
            it.onFirstFrameRenderNotify(player, liveInfo, firstFrame)
        }
    }

    /**
     * videoEncodeInfoChange may be null and is forwarded as received.
     */
    override fun onVideoEncodeInfoChange(
        player: ILivePlayer?,
        liveInfo: LiveInfo?,
        videoEncodeInfoChange: LiveKitMsg.VideoEncodeInfoChange?
    ) {
        ALog.log(
            TAG,
            "onVideoEncodeInfoChange called with: videoEncodeInfoChange = $videoEncodeInfoChange, player = $player, liveInfo = $liveInfo, "
        )
        mPlayerEventHandler.getQosEventHandlers().forEach {
            it.onVideoEncodeInfoChange(player, liveInfo, videoEncodeInfoChange)
        }
    }

    /**
     * Unlike the other callbacks, this one carries no player or LiveInfo, only a uid and a delay
     * value, and both are passed on as given. Its log line names it onVideoPlayDelayInfoEvent.
     */
    override fun onVideoPlayDelayInfo(uid: Long, playDelay: Int) {
        ALog.log(TAG, "onVideoPlayDelayInfoEvent called with: uid = $uid, playDelay = $playDelay")
        mPlayerEventHandler.getQosEventHandlers().forEach {
            it.onVideoPlayDelayInfo(uid, playDelay)
        }
    }

    /**
     * Although it is declared after the methods, this property is initialized when the object is
     * constructed, so it is set before any callback can run.
     */
    private val TAG = "QosEventHandlerImpl";
}
