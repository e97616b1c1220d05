package com.yy.mobile.sdkwrapper.yylive.media

/**
 * Told when the audio-file player reaches the end of the file.
 */
interface PlayerEndHandler {
    fun onPlayerEnd()
}
