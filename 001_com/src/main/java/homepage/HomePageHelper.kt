package homepage

/**
 * Which recommendation source a home page reads: channel and game tabs have their own.
 */
object HomePageHelper {
    const val MODE_DEFAULT = "default"
    const val MODE_CHANNEL = "channel"

    @JvmStatic
    fun getRecommendMode(channelTab: Boolean): String = if (channelTab) MODE_CHANNEL else MODE_DEFAULT
}
