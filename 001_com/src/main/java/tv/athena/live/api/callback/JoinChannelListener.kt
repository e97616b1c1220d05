package tv.athena.live.api.callback

import tv.athena.live.streambase.model.Channel

/**
 * Progress of joining a live channel; every hook has an empty default.
 */
interface JoinChannelListener {
    fun willJoin(channel: Channel?) {
    }

    fun onJoinSuccess(channel: Channel?) {
    }

    fun onJoinFailed(statusCode: Int, message: String?) {
    }

    fun onLeave() {
    }
}
