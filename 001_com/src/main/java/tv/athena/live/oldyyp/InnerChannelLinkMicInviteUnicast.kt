/*
 * Holds one decoded link-mic invite unicast for service 9000, URI 63. RepeatableUnicast.decode
 * calls reset and then decodeFields, so every decode starts from null numbers, an empty appdata
 * and an empty extendInfo before the fields are popped from the Unpack in wire order. toString
 * prints every field for logging.
 */
package tv.athena.live.oldyyp

import tv.athena.live.streambase.services.core.Uint32
import tv.athena.live.streambase.services.core.UnmarshalContainer
import tv.athena.live.streambase.services.core.Unpack

internal class InnerChannelLinkMicInviteUnicast: RepeatableUnicast() {

    var result: Uint32? = null
    var uid: Uint32? = null
    var type: Uint32? = null
    var respond: Uint32? = null

    var inviter: Uint32? = null
    var invitee: Uint32? = null
    var tcid: Uint32? = null
    var scid: Uint32? = null

    var inviterTerminal: Uint32? = null
    var inviteeTerminal: Uint32? = null
    var inviterAppid: Uint32? = null
    var inviteeAppid: Uint32? = null

    var noticeByServer: Uint32? = null
    var appdata: String = ""
    /**
     * The same map instance is kept for the object's lifetime: decodeFields fills it and reset
     * empties it, but it is never replaced.
     */
    val extendInfo = HashMap<String, String>()

    companion object {
        const val SERVICE_ID = 9000
        const val URI = 63
    }

    override fun reset() {
        result = null
        uid = null
        type = null
        respond = null
        inviter = null
        invitee = null
        tcid = null
        scid = null
        inviterTerminal = null
        inviteeTerminal = null
        inviterAppid = null
        inviteeAppid = null
        noticeByServer = null
        appdata = ""
        extendInfo.clear()
    }

    /**
     * Pops thirteen Uint32 values, then a string, then a string-to-string map; the order must
     * match the sender's layout exactly, since any mismatch shifts every later value.
     */
    override fun decodeFields(unpack: Unpack) {
        result = unpack.popUint32()
        uid = unpack.popUint32()
        type  = unpack.popUint32 ()
        respond = unpack.popUint32()
        inviter = unpack.popUint32()
        invitee = unpack.popUint32()
        tcid = unpack.popUint32 ()
        scid = unpack.popUint32 ()
        inviterTerminal = unpack.popUint32()
        inviteeTerminal = unpack.popUint32()
        inviterAppid = unpack.popUint32 ()
        inviteeAppid = unpack.popUint32 ()
        noticeByServer = unpack.popUint32()
        appdata = unpack.popString()
        // extendInfo is passed in to be filled rather than returned, which is why reset has to
        // clear it before each decode.
        UnmarshalContainer.unmarshalMapStringString(unpack, extendInfo)
    }

    override fun toString(): String {
        return "InnerChannelLinkMicInviteUnicast(result=$result, uid=$uid, type=$type, respond=$respond, inviter=$inviter, invitee=$invitee, tcid=$tcid, scid=$scid, inviterTerminal=$inviterTerminal, inviteeTerminal=$inviteeTerminal, inviterAppid=$inviterAppid, inviteeAppid=$inviteeAppid, noticeByServer=$noticeByServer, appdata='$appdata', extendInfo=$extendInfo)"
    }
}
