package com.yy.peiwan.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.yy.core.home.bean.RecommendItem

/**
 * Ranked "kai hei" (team-up) card of a recommended room on the home list: its list position is
 * shown in numberTv as its rank.
 */
class ChannelGameKaiHeiView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    val numberTv: TextView? = TextView(context).also { addView(it) }

    var data: RecommendItem? = null
        private set

    fun bind(item: RecommendItem, position: Int) {
        data = item
        numberTv?.text = position.toString()
    }
}
