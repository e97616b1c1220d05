package com.chad.library.adapter.base.provider

import util.ViewInflater

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.annotation.IdRes
import androidx.annotation.LayoutRes

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import java.lang.ref.WeakReference

/**
 * @Desc: Provide multi ItemViewType and related matters.
 */
abstract class BaseItemProvider<T> {
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var context: Context

    private var weakAdapter: WeakReference<BaseProviderMultiAdapter<T>>? = null

    /**
     * Lazy with no locking, so these lists must only be touched from a single thread.
     */
    private val clickViewIds by lazy(LazyThreadSafetyMode.NONE) { ArrayList<Int>() }

    private val longClickViewIds by lazy(LazyThreadSafetyMode.NONE) { ArrayList<Int>() }

    // Layout inflated for the item view.
    @get:LayoutRes
    abstract val layoutId: Int

    abstract val itemViewType: Int

    // Inflates the layout from layoutId into a new holder.
    open fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return BaseViewHolder(ViewInflater.getItemView(parent, layoutId))
    }

    abstract fun convert(helper: BaseViewHolder, item: T)

    open fun convert(helper: BaseViewHolder, item: T, payloads: List<Any>) {
    }

    open fun onViewAttachedToWindow(holder: BaseViewHolder) {
    }

    open fun onViewDetachedFromWindow(holder: BaseViewHolder) {
    }

    open fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
    }

    /**
     * Returns the live list, not a copy, so callers' changes affect this provider.
     */
    fun getChildClickViewIds(): ArrayList<Int> = clickViewIds

    fun getChildLongClickViewIds(): ArrayList<Int> = longClickViewIds

    // Registers view ids for click handling.
    fun addChildClickViewIds(@IdRes vararg ids: Int) {
        // Ids are appended without a duplicate check, so passing an id twice stores it twice.
        for (id in ids) {
            clickViewIds.add(id)
        }
    }

    open fun onChildClick(helper: BaseViewHolder, view: View, data: T, position: Int) {

    }

    // Registers view ids for long-click handling.
    fun addChildLongClickViewIds(@IdRes vararg ids: Int) {
        for (id in ids) {
            longClickViewIds.add(id)
        }
    }

    open fun onClick(helper: BaseViewHolder, view: View, data: T, position: Int) {

    }

    open fun onChildLongClick(helper: BaseViewHolder, view: View, data: T, position: Int) = false

    open fun onLongClick(helper: BaseViewHolder, view: View, data: T, position: Int) = false

    // The adapter is only weakly referenced.
    open fun getAdapter(): BaseProviderMultiAdapter<T>? = weakAdapter?.get()

    /**
     * Holding the adapter weakly keeps the provider from keeping it alive. getAdapter() returns null
     * before this call or after collection.
     */
    fun setAdapter(adapter: BaseProviderMultiAdapter<T>) {
        weakAdapter = WeakReference(adapter)
    }
}
