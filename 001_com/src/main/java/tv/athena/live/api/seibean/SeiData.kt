package tv.athena.live.api.seibean

/**
 * SEI data class:
 * data : byteArray is data
 */
open class SeiData(val type: Int, val data: ByteArray, val userHeader: Map<String, String>? = null) {
    override fun toString(): String {
        // contentToString lists every byte, e.g. [1, 2, 3], so long payloads give long strings;
        // userHeader prints null when absent.
        return "SeiData(type=\'$type\', data=${data.contentToString()}, userHeader= $userHeader)"
    }
}
