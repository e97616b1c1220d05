/*
 * Forwards stream information callbacks from a live player to every handler returned by
 * mPlayerEventHandler.getStreamEventHandlers, logging the arguments before forwarding them.
 */
package tv.athena.live.component.player.eventhandler

import tv.athena.live.component.playstatus.VideoPlayStatusEventHandlerImpl
import tv.athena.live.streamaudience.ILivePlayer
import tv.athena.live.streamaudience.model.LiveInfo
import tv.athena.live.streamaudience.model.StreamInfo
import tv.athena.live.utils.ALog

/**
 * 音视频流事件通知
 * 所有的播放流寻来事件，都自动分发到这些可被处理的类[mPlayerEventHandler]
 */
class StreamEventHandlerImpl(private val mPlayerEventHandler: VideoPlayStatusEventHandlerImpl) : ILivePlayer.StreamEventHandler {

    /**
     * player, liveInfo and streamInfo may be null and reach the handlers unchecked, along with
     * position as given.
     */
    override fun onStreamInfoNotify(player: ILivePlayer?, liveInfo: LiveInfo?, streamInfo: StreamInfo?, position: Int) {
        ALog.log(TAG, "onStreamInfoNotify called with: position = $position, streamInfo = $streamInfo,liveInfo = $liveInfo,  player = $player")
        mPlayerEventHandler.getStreamEventHandlers().forEach {
            it.onStreamInfoNotify(player, liveInfo, streamInfo, position)
        }
    }

    private val TAG = "StreamEventHandlerImpl"

}
