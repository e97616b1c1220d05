package tv.athena.live.streamaudience.model

/**
 * One stream of a LiveInfo: its video part (mix layout, business extras) and/or audio part.
 */
class StreamInfo @JvmOverloads constructor(
    var video: Video? = null,
    var audio: Audio? = null
) {
    class Video @JvmOverloads constructor(
        var mixLayout: MixLayout? = null,
        var buzInfo: BuzInfo? = null
    ) {
        override fun toString(): String = "Video(mixLayout=$mixLayout, buzInfo=$buzInfo)"
    }

    class Audio {
        override fun toString(): String = "Audio"
    }

    /**
     * Layout of a mixed picture: one entry per seat.
     */
    class MixLayout @JvmOverloads constructor(var params: List<Params>? = null) {
        class Params(var uid: Long, var mic: Int) {
            override fun toString(): String = "Params(uid=$uid, mic=$mic)"
        }

        override fun toString(): String = "MixLayout(params=$params)"
    }

    override fun toString(): String = "StreamInfo(video=$video, audio=$audio)"
}
