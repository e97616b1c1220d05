/*
 * Builds log tags by prefixing the given tag, so "Seat" becomes "RoomInfo-Seat".
 */
package tv.athena.live.component.roominfo

object RoomInfoTag {
    private const val tagPrefix = "RoomInfo-"
    fun tagFor(tag: String): String {
        return "$tagPrefix$tag"
    }
}
