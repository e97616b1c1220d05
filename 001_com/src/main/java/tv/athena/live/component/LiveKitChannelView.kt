/*
 * Implements the component view for LiveKitChannelViewModel and accepts a generic view model
 * through setViewModel.
 */
package tv.athena.live.component

import androidx.collection.ArrayMap
import tv.athena.live.base.arch.IComponentView
import tv.athena.live.base.arch.IComponentViewModel

/**
 * UI of the channel component.
 */
class LiveKitChannelView : IComponentView<LiveKitChannelViewModel> {

    /**
     * The cast throws ClassCastException when vm is not a LiveKitChannelViewModel.
     */
    fun setViewModel(vm: IComponentViewModel) {
        bindViewModel(vm as LiveKitChannelViewModel)
    }

    override fun bindParams(params: ArrayMap<String, Int>?) {
    }

    override fun bindViewModel(vm: LiveKitChannelViewModel?) {
    }
}
