/*
 * Declares nine register and unregister pairs for link-mic server pushes: three old-protocol ones
 * whose callbacks take a raw MessageNano, then six typed to decoded interconnect messages. A
 * caller keeps the key a register call hands back and later passes it to the unregister call of
 * the same push. Within a pair, the two names differ only in their register or unregister prefix.
 */
package tv.athena.live.api

import com.google.protobuf.nano.MessageNano
import com.yy.lpfm2.clientproto.nano.Lpfm2ClientLiveinterconnect
import tv.athena.live.request.callback.BroadcastCallback

/**
 * Subscriptions behind the link-mic component, version 1.
 * Each register call subscribes the callback to one server push and returns the key that the
 * matching unregister call takes. The three old-protocol link-mic unicasts reach the callback
 * undecoded, through onBroadcastUnpack.
 */
interface ILinkMicInternalComponentApi {
    /**
     * The key is nullable while unregister needs a non-null one, so a caller must check it before
     * keeping it for later removal.
     */
    fun registerTransChannelLinkMicInviteUnicast(callback: BroadcastCallback<MessageNano>): String?

    fun unregisterTransChannelLinkMicInviteUnicast(key: String)

    fun registerInnerChannelLinkMicInviteUnicast(callback: BroadcastCallback<MessageNano>): String?

    fun unregisterInnerChannelLinkMicInviteUnicast(key: String)

    fun registerTranChannelLinkMicUpdateUnicast(callback: BroadcastCallback<MessageNano>): String?

    fun unregisterTranChannelLinkMicUpdateUnicast(key: String)

    /**
     * These six typed pairs have the same signatures as the first six pairs of
     * ILinkMicInternalComponentApiV2.
     */
    fun registerInviteLiveInterconnectUnicast(callback: BroadcastCallback<Lpfm2ClientLiveinterconnect.InviteLiveInterconnectUnicast>): String?

    fun unRegisterInviteLiveInterconnectUnicast(key: String)

    fun registerLiveInterconnectResultUnicast(callback: BroadcastCallback<Lpfm2ClientLiveinterconnect.InviteLiveInterconnectResultUnicast>): String?

    fun unRegisterLiveInterconnectResultUnicast(key: String)

    fun registerInterconnectUpdateUnicast(callback: BroadcastCallback<Lpfm2ClientLiveinterconnect.LiveInterconnectUpdateUnicast>): String?

    fun unRegisterInterconnectUpdateUnicast(key: String)

    fun registerLiveInterconnectUpdateBroadcast(callback: BroadcastCallback<Lpfm2ClientLiveinterconnect.LiveInterconnectUpdateBroadcast>): String?

    fun unRegisterLiveInterconnectUpdateBroadcast(key: String)

    fun registerUserInfoUpdateUnicast(callback: BroadcastCallback<Lpfm2ClientLiveinterconnect.UserStatusInfoUpdateUnicast>): String?

    fun unRegisterUserInfoUpdateUnicast(key: String)

    fun registerLiveInterconnectInfoUnicast(callback: BroadcastCallback<Lpfm2ClientLiveinterconnect.LiveInterconnectInfosUnicast>): String?

    fun unRegisterLiveInterconnectInfoUnicast(key: String)
}
