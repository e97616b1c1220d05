package tv.athena.live.api

import com.yy.lpfm2.clientproto.nano.Lpfm2ClientLiveinterconnect
import tv.athena.live.base.arch.IComponentApi

/**
 * API of the link-mic component, version 2 (adds match status and user-list pushes).
 */
interface ILinkMicComponentApiV2 : IComponentApi {

    /**
     * Link-mic pushes from the server, delivered on the main thread; every hook is empty by default.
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

        open fun onLinkMicMatchStatusUnicast(unicast: Lpfm2ClientLiveinterconnect.LinkMicMatchStatusUnicast) {
        }

        open fun onLinkMicUserListUpdateUnicast(unicast: Lpfm2ClientLiveinterconnect.LinkMicUserListUpdateUnicast) {
        }
    }
}
