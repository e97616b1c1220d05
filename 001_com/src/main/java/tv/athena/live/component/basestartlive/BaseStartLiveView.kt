/*
 * Implements the component view for BaseStartLiveViewModel. setViewModel narrows a generic view
 * model to that type before passing it to bindViewModel.
 */
package tv.athena.live.component.basestartlive

import androidx.collection.ArrayMap
import tv.athena.live.base.arch.IComponentView
import tv.athena.live.base.arch.IComponentViewModel

/**
 * UI for starting a live broadcast.
 */
class BaseStartLiveView : IComponentView<BaseStartLiveViewModel> {

    /**
     * A view model of any other type makes this cast throw ClassCastException.
     */
    fun setViewModel(vm: IComponentViewModel) {
        bindViewModel(vm as BaseStartLiveViewModel)
    }

    override fun bindParams(params: ArrayMap<String, Int>?) {

    }

    override fun bindViewModel(vm: BaseStartLiveViewModel?) {
    }
}
