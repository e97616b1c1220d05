/*
 * Decodes a link-mic invite unicast for service 1088, URI 3 into nullable Uint32 fields, a session
 * id string and an extendInfo map. Decoding goes through RepeatableUnicast.decode, which resets
 * every field before decodeFields runs, so a reused instance never keeps values from an earlier
 * message.
 */
package tv.athena.live.oldyyp

import tv.athena.live.streambase.services.core.Uint32
import tv.athena.live.streambase.services.core.UnmarshalContainer
import tv.athena.live.streambase.services.core.Unpack

internal class TransChannelLinkMicInviteUnicast: RepeatableUnicast() {

    var operation: Uint32? = null
    var sessionId: String = ""
    var targetUid: Uint32? = null
    var targetTopCid: Uint32? = null
    var targetSubCid: Uint32? = null
    var terminalType: Uint32? = null
    val extendInfo = HashMap<String, String>()

    companion object {
        const val SERVICE_ID = 1088
        const val URI = 3
    }

    override fun reset() {
        operation = null
        // Reset to an empty string rather than null, because the field is non-null.
        sessionId = ""
        targetUid = null
        targetTopCid = null
        targetSubCid = null
        terminalType = null
        extendInfo.clear()
    }

    /**
     * Read order is operation, sessionId, four Uint32 values, then the map, mirroring the wire
     * layout.
     */
    override fun decodeFields(unpack: Unpack) {
        operation = unpack.popUint32()
        sessionId = unpack.popString()
        targetUid = unpack.popUint32()
        targetTopCid = unpack.popUint32()
        targetSubCid = unpack.popUint32()
        terminalType = unpack.popUint32()
        UnmarshalContainer.unmarshalMapStringString(unpack, extendInfo)
    }

    override fun toString(): String {
        return "TransChannelLinkMicInviteUnicast(operation=$operation, sessionId='$sessionId', targetUid=$targetUid, targetTopCid=$targetTopCid, targetSubCid=$targetSubCid, terminalType=$terminalType, extendInfo=$extendInfo)"
    }
}
