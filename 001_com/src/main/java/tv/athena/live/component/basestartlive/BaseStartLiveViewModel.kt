package tv.athena.live.component.basestartlive

import tv.athena.live.base.arch.IComponentViewModel

/**
 * View model of the start-live component, bound to BaseStartLiveView.
 */
class BaseStartLiveViewModel : IComponentViewModel
