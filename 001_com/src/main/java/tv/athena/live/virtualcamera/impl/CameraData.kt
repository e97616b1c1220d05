/*
 * Pairs a byte buffer with a length, kept through code shrinking.
 */
package tv.athena.live.virtualcamera.impl

import androidx.annotation.Keep

@Keep
data class CameraData(
        val data: ByteArray,
        val len: Int,
)
