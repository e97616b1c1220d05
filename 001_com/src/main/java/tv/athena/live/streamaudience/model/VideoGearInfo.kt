package tv.athena.live.streamaudience.model

/**
 * A viewer video quality: gear number (1 standard, 2 HD, 3 super, 4 blue-ray), display name, a
 * ranking value that grows with the gear and a type flag.
 */
data class VideoGearInfo(
    val gear: Int,
    val name: String,
    val quality: Int,
    val type: Int
)
