package tv.athena.live.streambase.thunder

import tv.athena.live.thunderapi.AthThunderEventHandler

/**
 * RTC engine events a kit part can listen to through ThunderManager; every hook is empty by default.
 */
abstract class AbscThunderEventListener {
    open fun onJoinRoomSuccess(room: String?, uid: String?, elapsed: Int) {
    }

    open fun onFirstLocalVideoFrameSent(elapsed: Int) {
    }

    open fun onFirstLocalAudioFrameSent(elapsed: Int) {
    }

    open fun onRemoteVideoPlay(uid: String?, width: Int, height: Int, elapsed: Int) {
    }

    open fun onLeaveRoom(status: AthThunderEventHandler.RoomStatus?) {
    }
}
