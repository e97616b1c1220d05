package tv.athena.live.component.roominfo

import tv.athena.live.base.arch.IComponentViewModel

/**
 * View model of the YY start-live component, bound to YYStartLiveView.
 */
class YYStartLiveViewModel : IComponentViewModel
