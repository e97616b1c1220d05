/*
 * Callback interface receiving a RecyclerView and its new scroll state.
 */
package com.yy.dreamer.homenew

import androidx.recyclerview.widget.RecyclerView

interface ContentScrollListener {
    fun onContentScrollStateChanged(recyclerView: RecyclerView , newState : Int)
}
