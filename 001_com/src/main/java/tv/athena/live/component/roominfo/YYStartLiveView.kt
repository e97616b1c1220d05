/*
 * Implements the component view for YYStartLiveViewModel and accepts a generic view model through
 * setViewModel.
 */
package tv.athena.live.component.roominfo

import androidx.collection.ArrayMap
import tv.athena.live.base.arch.IComponentView
import tv.athena.live.base.arch.IComponentViewModel

/**
 * UI for starting a live broadcast.
 */
class YYStartLiveView : IComponentView<YYStartLiveViewModel> {
    /**
     * The cast throws ClassCastException when vm is of any other view model type.
     */
    fun setViewModel(vm: IComponentViewModel) {
        bindViewModel(vm as YYStartLiveViewModel)
    }

    override fun bindParams(params: ArrayMap<String, Int>?) {

    }

    override fun bindViewModel(vm: YYStartLiveViewModel?) {
    }
}
