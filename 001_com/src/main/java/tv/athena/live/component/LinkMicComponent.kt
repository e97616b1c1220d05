package tv.athena.live.component

import tv.athena.live.api.ILinkMicComponentApi
import tv.athena.live.base.arch.IComponentViewModel
import tv.athena.live.base.mvvm.LiveRoomComponentV2
import tv.athena.live.component.baseviewer.LinkMicViewModel

/**
 * The link-mic component, version 1. The API it creates must also implement
 * ILinkMicInternalComponentApi (the subscriptions), which the signalling layer provides.
 */
abstract class LinkMicComponent : LiveRoomComponentV2<ILinkMicComponentApi, IComponentViewModel>() {
    override fun onCreateViewModel(): IComponentViewModel = LinkMicViewModel()
}
