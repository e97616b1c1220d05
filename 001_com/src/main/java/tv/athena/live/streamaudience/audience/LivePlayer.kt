package tv.athena.live.streamaudience.audience

/**
 * A viewer's live player instance, held by ViewerPlayerListHolder until released.
 */
interface LivePlayer {
    fun release()
}
