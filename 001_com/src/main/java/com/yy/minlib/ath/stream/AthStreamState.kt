package com.yy.minlib.ath.stream

/**
 * Size of the room video as last decoded by the player.
 */
object AthStreamState {

    var videoWidth: Int = 0
        private set

    var videoHeight: Int = 0
        private set

    fun updateVideoSize(width: Int, height: Int) {
        videoWidth = width
        videoHeight = height
    }
}
