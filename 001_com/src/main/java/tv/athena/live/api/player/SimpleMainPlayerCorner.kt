package tv.athena.live.api.player

/**
 * Bit flags: top is 1, bottom is 2; zero sets neither, keeping all corners.
 */
object SimpleMainPlayerCorner {

    /**
     * the main player only keep top corner.
     */
    const val TOP_CORNER = 1

    /**
     * the main player only keep bottom corner.
     */
    const val BOTTOM_CORNER = 1 shl 1

    /**
     * the main player keep all corners.
     */
    const val ALL_CORNER = 0
}
