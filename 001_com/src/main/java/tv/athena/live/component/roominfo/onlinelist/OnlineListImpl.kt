/*
 * Lets callers subscribe to and unsubscribe from the audit kick-out channel broadcast through a
 * protobuf request API built once per instance. Subscribing returns a key, and
 * unRegisterAuditKickOutChannelBroadcast takes that same key to remove the callback; attach and
 * detach do nothing.
 */
package tv.athena.live.component.roominfo.onlinelist

import com.yy.lpfm2.clientproto.nano.Lpfm2ClientOnlineListBd

import org.jetbrains.annotations.Nullable

import tv.athena.live.api.IOnlineListApi
import tv.athena.live.component.RoomInfoComponent
import tv.athena.live.component.roominfo.BaseFunc
import tv.athena.live.pbcommon.api.IOnlineListRequestApi
import tv.athena.live.request.PbRequest
import tv.athena.live.request.callback.BroadcastCallback

/**
 * 房间在线列表具体实现功能
 */
class OnlineListImpl : BaseFunc(), IOnlineListApi {

    private val requestApi: IOnlineListRequestApi =
            PbRequest.create(IOnlineListRequestApi::class.java)


    override fun attach(@Nullable component: RoomInfoComponent?) {
    }

    override fun detach(@Nullable component: RoomInfoComponent?) {
    }

    override fun registerAuditKickOutChannelBroadcast(callback: BroadcastCallback<Lpfm2ClientOnlineListBd.KickOutChannelBroadcast>): String {
        // The returned key is the caller's only handle for later removal.
        return requestApi.auditKickOutChannelBroadcast().subscribe(callback)
    }

    override fun unRegisterAuditKickOutChannelBroadcast(key: String) {
        requestApi.auditKickOutChannelBroadcast().unsubscribe(key)
    }
}
