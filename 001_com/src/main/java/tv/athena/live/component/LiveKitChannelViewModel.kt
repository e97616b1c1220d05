package tv.athena.live.component

import tv.athena.live.base.arch.IComponentViewModel

/**
 * View model of the channel component, bound to LiveKitChannelView.
 */
class LiveKitChannelViewModel : IComponentViewModel
