/*
 * Declares nine register and unRegister pairs, all typed to decoded interconnect messages: the six
 * of version 1 plus a V2 update broadcast, a user-list update and a match-status push. Each
 * register call returns a nullable key, which must be checked before it is passed to the
 * unRegister call of the same push. Eight of the nine push types match a hook of
 * ILinkMicComponentApiV2.AbsLinkMicListener.
 */
package tv.athena.live.api

import com.google.protobuf.nano.MessageNano
import com.yy.lpfm2.clientproto.nano.Lpfm2ClientLiveinterconnect
import tv.athena.live.request.callback.BroadcastCallback

/**
 * Subscriptions behind the link-mic component, version 2.
 * Each register call subscribes the callback to one server push and returns the key that the
 * matching unregister call takes.
 */
interface ILinkMicInternalComponentApiV2 {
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

    /**
     * Unlike the other eight push types, LiveInterconnectUpdateBroadcastV2 has no hook in
     * ILinkMicComponentApiV2.AbsLinkMicListener.
     */
    fun registerLiveInterconnectUpdateBroadcastV2(callback: BroadcastCallback<Lpfm2ClientLiveinterconnect.LiveInterconnectUpdateBroadcastV2>): String?

    fun unRegisterLiveInterconnectUpdateBroadcastV2(key: String)

    /**
     * Pairs with onLinkMicUserListUpdateUnicast in AbsLinkMicListener, as the match-status
     * subscription below pairs with onLinkMicMatchStatusUnicast.
     */
    fun registerLinkMicUserListUpdateUnicast(callback: BroadcastCallback<Lpfm2ClientLiveinterconnect.LinkMicUserListUpdateUnicast>): String?

    fun unRegisterLinkMicUserListUpdateUnicast(key: String)

    fun registerLinkMicMatchStatusUnicast(callback: BroadcastCallback<Lpfm2ClientLiveinterconnect.LinkMicMatchStatusUnicast>): String?

    fun unRegisterLinkMicMatchStatusUnicast(key: String)
}
