package tv.athena.live.streamaudience.model

/**
 * Business extras attached to a stream (e.g. "clientType").
 */
class BuzInfo @JvmOverloads constructor(var extend: Map<String, String> = HashMap()) {
    override fun toString(): String = "BuzInfo(extend=$extend)"
}
