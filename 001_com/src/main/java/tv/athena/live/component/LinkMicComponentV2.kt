package tv.athena.live.component

import tv.athena.live.api.ILinkMicComponentApiV2
import tv.athena.live.base.mvvm.LiveRoomComponentV2
import tv.athena.live.component.baseviewer.LinkMicViewModelV2

/**
 * The link-mic component, version 2. The API it creates must also implement
 * ILinkMicInternalComponentApiV2 (the subscriptions), which the signalling layer provides.
 */
abstract class LinkMicComponentV2 : LiveRoomComponentV2<ILinkMicComponentApiV2, LinkMicViewModelV2>() {
    override fun onCreateViewModel(): LinkMicViewModelV2 = LinkMicViewModelV2()
}
