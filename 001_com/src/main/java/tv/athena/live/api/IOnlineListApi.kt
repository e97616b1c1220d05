/*
 * One subscription to the kick-out push, undone by key.
 */
package tv.athena.live.api

import com.yy.lpfm2.clientproto.nano.Lpfm2ClientOnlineListBd
import tv.athena.live.request.callback.BroadcastCallback

/**
 * Room online list: follow audit kick-outs.
 */
interface IOnlineListApi {
    /**
     * Returns a non-null key for the unregister call.
     */
    fun registerAuditKickOutChannelBroadcast(callback: BroadcastCallback<Lpfm2ClientOnlineListBd.KickOutChannelBroadcast>): String

    fun unRegisterAuditKickOutChannelBroadcast(key: String)
}
