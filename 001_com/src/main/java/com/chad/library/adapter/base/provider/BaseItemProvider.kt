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

    private var __1: WeakReference<BaseProviderMultiAdapter<T>>? = null

    /**
     * Lazy with no locking, so these lists must only be touched from a single thread.
     */
    private val clickViewIds by lazy(LazyThreadSafetyMode.NONE) { ArrayList<Int>() }

    private val longClickViewIds by lazy(LazyThreadSafetyMode.NONE) { ArrayList<Int>() }

    // Layout inflated for the item view.
    @LayoutRes
    abstract fun __9(): Int

    abstract fun __8(): Int

    // Inflates the layout from __9() into a new holder.
    open fun __e(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return BaseViewHolder(ViewInflater.getItemView(parent, __9()))
    }

    abstract fun __2(helper: BaseViewHolder, item: T)

    open fun __3(helper: BaseViewHolder, item: T, payloads: List<Any>) {
    }

    open fun __g(holder: BaseViewHolder) {
    }

    open fun __h(holder: BaseViewHolder) {
    }

    open fun __i(viewHolder: BaseViewHolder, viewType: Int) {
    }

    /**
     * Returns the live list, not a copy, so callers' changes affect this provider.
     */
    fun __5(): ArrayList<Int> = clickViewIds

    fun __6(): ArrayList<Int> = longClickViewIds

    // Registers view ids for click handling.
    fun __0(@IdRes vararg ids: Int) {
        // Ids are appended without a duplicate check, so passing an id twice stores it twice.
        for (id in ids) {
            clickViewIds.add(id)
        }
    }

    open fun __b(helper: BaseViewHolder, view: View, data: T, position: Int) {

    }

    // Registers view ids for long-click handling.
    fun __1(@IdRes vararg ids: Int) {
        for (id in ids) {
            longClickViewIds.add(id)
        }
    }

    open fun __d(helper: BaseViewHolder, view: View, data: T, position: Int) {

    }

    open fun __c(helper: BaseViewHolder, view: View, data: T, position: Int) = false

    open fun __f(helper: BaseViewHolder, view: View, data: T, position: Int) = false

    // The adapter is only weakly referenced.
    open fun __4(): BaseProviderMultiAdapter<T>? = __1?.get()

    /**
     * Holding the adapter weakly keeps the provider from keeping it alive. __4() returns null
     * before this call or after collection.
     */
    fun __j(adapter: BaseProviderMultiAdapter<T>) {
        __1 = WeakReference(adapter)
    }
}
