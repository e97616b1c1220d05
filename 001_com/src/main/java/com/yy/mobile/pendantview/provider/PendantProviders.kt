package com.yy.mobile.pendantview.provider

import android.content.Context
import android.view.View
import android.view.ViewGroup
import test.dreamer.mobile.pendantview.PendantItem

/**
 * A kind of floating pendant a page can show; makes the view provider for one host.
 */
interface PendantProvider {
    fun createProvider(context: Context, needLoadImmediately: Boolean): PendantViewProvider
}

/**
 * Gives the host the view of a pendant at a position.
 */
interface PendantViewProvider {
    fun getView(container: ViewGroup, position: Int, pendantItem: PendantItem): View
}

/**
 * A view provider that creates its view and then binds it to the item.
 */
abstract class BaseViewPendantProvider<V : View>(
    protected val context: Context,
    protected val needLoadImmediately: Boolean
) : PendantViewProvider {

    abstract fun createView(container: ViewGroup, pendantItem: PendantItem): V

    abstract fun bindView(position: Int, view: V, pendantItem: PendantItem)

    override fun getView(container: ViewGroup, position: Int, pendantItem: PendantItem): View {
        val view = createView(container, pendantItem)
        bindView(position, view, pendantItem)
        return view
    }
}
