package com.yy.peiwan.widget.topview

import android.view.View
import com.yy.peiwan.widget.topview.entity.DataItem

/**
 * Callbacks of a TopView (the operational entries at the top of a home page); type is the page
 * the TopView belongs to.
 */
interface TopViewListener {
    fun onChildAdded(view: View, type: Int, item: DataItem?)

    fun onChildRemoved(view: View, type: Int, item: DataItem) {
    }

    fun onImageItemClick(view: View, type: Int, item: DataItem?)

    fun onUpdateViewReport(funcExpSb: String)
}
