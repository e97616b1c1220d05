/*
 * Popup that fills the width and shows an anchor subscription response. It shows either an empty
 * view or a list whose item clicks navigate through DreamerNavigationUtilApi and then close the
 * popup. bindData can be called again, and each call replaces the list's adapter.
 */
package com.yy.dreamer.sub

import android.app.Activity
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.yy.common.recyle.SafeLinearLayoutManager
import com.yy.dreamer.R
import com.yy.dreamer.sub.entity.AnchorSubsriber
import com.yy.dreamer.sub.entity.AnchorSubsriberRsp
import com.yy.mobile.ylink.bridge.coreapi.DreamerNavigationUtilApi
import service.ServiceLocator

/**
 * Popup under the home top bar listing the subscribed anchors (live ones with their room); an
 * anchor opens its room when live, else its user page. Same frame as the followed-rooms popup.
 */
class SubscriberPopWin(private val context: Context, homeBackground: String) : PopupWindow(context) {

    /**
     * Inflated with no parent. The popup's own width and height, set in init, decide its size.
     */
    private val view: View = LayoutInflater.from(context).inflate(R.layout.w_pw_f, null)
    private val title: TextView? = view.findViewById(R.id.w_aw_iw_2)
    private val list: RecyclerView? = view.findViewById(R.id.w_aw_iw_1)
    private val emptyView: View? = view.findViewById(R.id.w_aw_dw_a)

    init {
        contentView = view
        isOutsideTouchable = true
        // A transparent background. Together with isOutsideTouchable, a touch outside the popup
        // closes it.
        setBackgroundDrawable(ColorDrawable(0))
        width = WindowManager.LayoutParams.MATCH_PARENT
        height = WindowManager.LayoutParams.WRAP_CONTENT
        // The view w_aw_cw_d, when present, closes the popup.
        view.findViewById<View>(R.id.w_aw_cw_d)?.setOnClickListener { dismiss() }
    }

    fun bindData(rsp: AnchorSubsriberRsp) {
        title?.text = "我的订阅 (${rsp.total})"
        // With an empty list, only the empty view is shown and no adapter is set. The title still
        // shows rsp.total.
        if (rsp.list.isEmpty()) {
            emptyView?.visibility = View.VISIBLE
            list?.visibility = View.GONE
            return
        }
        emptyView?.visibility = View.GONE
        list?.visibility = View.VISIBLE
        // A new adapter is made on every bind, so the click handler below always reads the latest
        // list.
        val adapter = SubsctionLivingAdapter()
        list?.layoutManager = SafeLinearLayoutManager(context)
        list?.adapter = adapter
        adapter.setNewInstance(rsp.list)
        adapter.setOnItemClickListener { a, _, position ->
            val item = a.getItem(position) as AnchorSubsriber
            val navigation = ServiceLocator.getService(DreamerNavigationUtilApi::class.java)
            // The channel opens only when both ids are positive. An item with sid 5 and ssid 0
            // opens the user page instead.
            if (item.sid > 0 && item.ssid > 0) {
                navigation?.toChannel(context, item.sid, item.ssid, null, "66")
            } else {
                // When context is not an Activity, null is passed as the activity.
                navigation?.toUserInfo(context as? Activity, item.uid)
            }
            // The popup closes after every click, even when the navigation service is missing and
            // nothing opens.
            dismiss()
        }
    }
}
