package tv.athena.live.streambase.model

/**
 * A live channel: top channel id and sub channel id as strings.
 */
class Channel(val topStr: String, val subStr: String) {
    override fun toString(): String = "Channel(topStr=$topStr, subStr=$subStr)"
}
