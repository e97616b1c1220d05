package tv.athena.live.streambase.hiidoreport

/**
 * Carried by a play-timeout message: the uid whose play timer it belongs to; cancel clears it when
 * that uid's timer ends.
 */
class ThunderTimeoutToken {
    var uid: String? = null

    fun cancel(uid: String?) {
        if (this.uid == uid) {
            this.uid = null
        }
    }
}
