package tv.athena.live.api.entity

import androidx.annotation.Keep

/**
 * VideoQuality
 */
@Keep
data class VideoQuality(val gear: Int, val name: String, val isDefault: Boolean)
