/*
 * Base adapter for one vlayout DelegateAdapter section: it holds one untyped data object and lets
 * subclasses choose each position's view type.
 */
package com.yy.mobile.multivlayout

import android.content.Context

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.vlayout.DelegateAdapter

abstract class MultiAdapter<T, VH : RecyclerView.ViewHolder> :
    DelegateAdapter.Adapter<VH>() {
    private lateinit var data: Any

    lateinit var context: Context

    /**
     * Calling this before setData throws, because data is lateinit.
     */
    fun getData(): T = data as T

    fun setData(data: Any) {
        this.data = data
    }

    override fun getItemViewType(position: Int) = resolveViewType(position)

    abstract fun resolveViewType(position: Int): Int
}
