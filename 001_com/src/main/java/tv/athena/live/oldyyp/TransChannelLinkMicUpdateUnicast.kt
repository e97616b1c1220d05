/*
 * Decodes a link-mic update unicast for service 1088, URI 18; it shares its service id with the
 * invite message and differs from it only by URI. Through RepeatableUnicast.decode, reset sets
 * every field to null and empties extendInfo before decodeFields pops the new values.
 */
package tv.athena.live.oldyyp

import tv.athena.live.streambase.services.core.Uint32
import tv.athena.live.streambase.services.core.UnmarshalContainer
import tv.athena.live.streambase.services.core.Unpack

internal class TransChannelLinkMicUpdateUnicast: RepeatableUnicast() {

    var state: Uint32? = null
    /**
     * Unlike in the invite messages, sessionId is nullable and reset sets it to null, so readers
     * must handle null before the first decode.
     */
    var sessionId: String? = null

    var uid1: Uint32? = null
    var uid2: Uint32? = null

    var topSid: Uint32? = null
    var subSid: Uint32? = null

    var topSid2: Uint32? = null
    var subSid2: Uint32? = null

    val extendInfo = HashMap<String, String>()

    override fun reset() {
        state = null
        sessionId = null
        uid1 = null
        uid2 = null
        topSid = null
        subSid = null
        topSid2 = null
        subSid2 = null
        extendInfo.clear()
    }

    /**
     * Pops state and sessionId, then six Uint32 values and finally the map, in wire order.
     */
    override fun decodeFields(unpack: Unpack) {
        state  = unpack.popUint32 ()
        sessionId  = unpack.popString ()
        uid1  = unpack.popUint32()
        uid2  = unpack.popUint32()
        topSid  = unpack.popUint32()
        subSid  = unpack.popUint32()
        topSid2  = unpack.popUint32 ()
        subSid2  = unpack.popUint32 ()
        UnmarshalContainer.unmarshalMapStringString(unpack, extendInfo)
    }

    companion object {
        const val SERVICE_ID = 1088
        const val URI = 18
    }

    override fun toString(): String {
        return "TransChannelLinkMicUpdateUnicast(state=$state, sessionId=$sessionId, uid1=$uid1, uid2=$uid2, topSid=$topSid, subSid=$subSid, topSid2=$topSid2, subSid2=$subSid2, extendInfo=$extendInfo)"
    }
}
