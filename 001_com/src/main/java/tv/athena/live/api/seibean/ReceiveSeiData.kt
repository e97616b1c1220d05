package tv.athena.live.api.seibean

/**
 * RECEIVE SEI data class, with sender uid:
 * data : byteArray is data
 */
class ReceiveSeiData(val uid: String, type: Int, byteArray: ByteArray, userHeader: Map<String, String>? = null) :
    SeiData(type, byteArray, userHeader) {

    override fun toString(): String {
        // Prints the sender uid with type and data; unlike SeiData, userHeader is left out.
        return "ReceiveSeiData(uid='$uid',type=\'$type\',data=${data.contentToString()})"
    }

}
