package tv.athena.live.streambase.services.core

object UnmarshalContainer {
    /**
     * Reads a uint32 entry count, then that many key/value string pairs into [out].
     */
    @JvmStatic
    fun unmarshalMapStringString(unpack: Unpack, out: MutableMap<String, String>) {
        val count = unpack.popUint32().toLong()
        var i = 0L
        while (i < count) {
            val key = unpack.popString()
            val value = unpack.popString()
            out[key] = value
            i++
        }
    }
}
