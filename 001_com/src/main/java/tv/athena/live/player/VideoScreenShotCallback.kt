package tv.athena.live.player

import android.graphics.Bitmap

/**
 * Receives a video screenshot; null when none could be taken.
 */
interface VideoScreenShotCallback {
    fun onScreenShot(bitmap: Bitmap?)
}
