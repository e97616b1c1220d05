package tv.athena.live.streambase.api

/**
 * The joined live session as seen by players and publishers: the own uid and the media mode.
 */
interface IYLKLive {
    val uid: Long

    /**
     * Media mode of an audio group publish.
     */
    enum class MediaMode
}
