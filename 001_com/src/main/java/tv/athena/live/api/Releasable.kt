package tv.athena.live.api

/**
 * Something that holds state or listeners until released.
 */
interface Releasable {
    fun release()
}
