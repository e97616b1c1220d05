package tv.athena.live.pbcommon.api

import com.yy.lpfm2.clientproto.nano.Lpfm2ClientOnlineListBd
import tv.athena.live.request.Broadcast

/**
 * Online-list pushes of the live room service (built by PbRequest.create).
 */
interface IOnlineListRequestApi {
    fun auditKickOutChannelBroadcast(): Broadcast<Lpfm2ClientOnlineListBd.KickOutChannelBroadcast>
}
