package tv.athena.live.component

import tv.athena.live.base.arch.IComponentViewModel

/**
 * View model of the YY viewer component.
 */
class ViewerViewModel : IComponentViewModel
