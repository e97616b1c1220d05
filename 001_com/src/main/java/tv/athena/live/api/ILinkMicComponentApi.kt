package tv.athena.live.api

import com.yy.lpfm2.clientproto.nano.Lpfm2ClientLiveinterconnect
import tv.athena.live.base.arch.IComponentApi

/**
 * API of the link-mic component (version 1; old-protocol link-mic pushes arrive converted to the
 * same messages).
 */
interface ILinkMicComponentApi : IComponentApi {

    /**
     * Link-mic pushes from the server; every hook is empty by default.
     */
    abstract class AbsLinkMicListener {
        open fun onInviteLiveInterconnectUnicast(unicast: Lpfm2ClientLiveinterconnect.InviteLiveInterconnectUnicast) {
        }

        open fun onInviteLiveInterconnectResultUnicast(unicast: Lpfm2ClientLiveinterconnect.InviteLiveInterconnectResultUnicast) {
        }

        open fun onLiveInterconnectUpdateUnicast(unicast: Lpfm2ClientLiveinterconnect.LiveInterconnectUpdateUnicast) {
        }

        open fun onLiveInterconnectUpdateBroadcast(broadcast: Lpfm2ClientLiveinterconnect.LiveInterconnectUpdateBroadcast) {
        }

        open fun onUserStatusInfoUpdateUnicast(unicast: Lpfm2ClientLiveinterconnect.UserStatusInfoUpdateUnicast) {
        }

        open fun onLiveInterconnectInfoUnicast(unicast: Lpfm2ClientLiveinterconnect.LiveInterconnectInfosUnicast) {
        }
    }
}
