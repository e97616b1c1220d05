/*
 * Shows browse-task countdown pendants and passes list scroll states on to them. createProvider
 * builds an inner view provider whose createView makes each BrowseTaskView, sets its limit and
 * listeners, and records it. onRecyclerScrollStateChanged then forwards every scroll state to
 * those recorded views. The first non-idle state slides taskView partly off screen. The shared
 * stop action, fired by any view when its countdown finishes or pauses, slides it back and re-arms
 * that slide-out.
 */
package com.yy.mobile.dreamer.browsetask

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.yy.mobile.pendantview.provider.BaseViewPendantProvider
import com.yy.mobile.pendantview.provider.PendantProvider
import com.yy.mobile.pendantview.provider.PendantViewProvider
import com.yy.mobile.ui.utils.DisplayUtils

import test.dreamer.mobile.pendantview.PendantItem

class BrowseTaskPendantProvider(private val progressMax: Int,
                                private val progressChangeListener: (() -> Unit),
                                private val taskBgUrl: String = "") : PendantProvider {

    /**
     * True while the next non-idle scroll should slide the pendant out; cleared on that scroll and
     * set again by pendantStopAction.
     */
    private var firstScrollPending: Boolean = true
    private var viewProvider: BrowseTaskViewProvider? = null
    var taskView: View? = null

    // Re-arms the slide-out for the next scroll and brings the pendant back in
    private val pendantStopAction: () -> Unit = {
        firstScrollPending = true
        taskView?.let { slideIn(it) }
    }

    /**
     * Moves the view 29 dp to the left over 500 ms; slideIn returns it to its laid-out position.
     */
    private fun slideOut(view: View) {
        val slideDistance = DisplayUtils.dp(29)
        view.animate().translationX(-slideDistance.toFloat()).setDuration(500).start()
    }

    private fun slideIn(view: View) {
        view.animate().translationX(0f).setDuration(500).start()
    }

    /**
     * False before createProvider has run; once a provider exists, an empty view list gives true,
     * since all holds when there are no elements.
     */
    fun areAllTasksDone(): Boolean {
        return viewProvider?.taskViews?.all(BrowseTaskView::isFinished) ?: false
    }

    fun onRecyclerScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        viewProvider?.taskViews?.forEach {
            it.onRecyclerScrollStateChanged(recyclerView, newState)
        }
        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            if (firstScrollPending) {
                firstScrollPending = false
                taskView?.let { slideOut(it) }
            }
        }
    }

    override fun createProvider(context: Context, needLoadImmediately: Boolean): PendantViewProvider {
        val provider = BrowseTaskViewProvider(context, needLoadImmediately, taskBgUrl)
        // Only the latest provider is kept, so views made by an earlier one no longer get scroll
        // events.
        viewProvider = provider
        return provider
    }

    inner class BrowseTaskViewProvider(context: Context, needLoadImmediately: Boolean, taskBgUrl: String)
        : BaseViewPendantProvider<View>(context, needLoadImmediately) {

        /**
         * Views are added here and not removed, so every view this provider created is driven by
         * scrolls and counted by areAllTasksDone.
         */
        val taskViews: MutableList<BrowseTaskView> = ArrayList()

        override fun createView(container: ViewGroup, pendantItem: PendantItem): View {
            return BrowseTaskView(container.context, taskBgUrl = taskBgUrl).apply {
                setMax(progressMax)
                progressChangeListener = this@BrowseTaskPendantProvider.progressChangeListener
                progressStopListener = pendantStopAction
                taskViews.add(this)
            }
        }

        override fun bindView(position: Int, view: View, pendantItem: PendantItem) {

        }
    }
}
