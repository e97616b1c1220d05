package tv.athena.live.streamaudience.model

/**
 * One live entry of a channel: a single anchor stream (uid on mic seat micNo) or, when [isMix],
 * a mixed picture whose seats are listed in each stream's video mix-layout params.
 */
class LiveInfo @JvmOverloads constructor(
    var uid: Long = 0L,
    var micNo: Int = 0,
    var isMix: Boolean = false,
    var streamInfoList: MutableList<StreamInfo> = ArrayList()
) {
    fun hasVideo(): Boolean = streamInfoList.any { it.video != null }

    override fun toString(): String {
        return "LiveInfo(uid=$uid, micNo=$micNo, isMix=$isMix, streamInfoList=$streamInfoList)"
    }
}
