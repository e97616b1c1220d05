package com.yy.common.recyle

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Vertical LinearLayoutManager that survives the adapter changing under a running layout
 * (RecyclerView's "Inconsistency detected" IndexOutOfBoundsException): that layout pass is skipped.
 */
class SafeLinearLayoutManager(context: Context?) : LinearLayoutManager(context) {
    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
        }
    }
}
