package com.yy.dreamer.widgets.tab

import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The main page's bottom tab bar. Each added tab item gets a TabView (icon over title); a tap
 * calls the item's onClick, a second tap within DOUBLE_TAP_MS also its onDoubleClick.
 */
class TabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    companion object {
        const val DOUBLE_TAP_MS = 300L
    }

    class TabView(context: Context) : LinearLayout(context) {
        private val tabImg = ImageView(context)
        val title = TextView(context)

        init {
            orientation = VERTICAL
            gravity = Gravity.CENTER
            addView(tabImg)
            addView(title)
        }

        fun getTabImg(): ImageView = tabImg
    }

    init {
        orientation = HORIZONTAL
    }

    fun addTab(item: BaseTabItem, title: CharSequence): TabView {
        val view = TabView(context)
        view.title.text = title
        addView(view, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
        item.bindView(view)
        var lastTap = 0L
        view.setOnClickListener {
            val now = SystemClock.uptimeMillis()
            item.onClick()
            if (now - lastTap <= DOUBLE_TAP_MS) {
                item.onDoubleClick()
                lastTap = 0L
            } else {
                lastTap = now
            }
        }
        return view
    }
}
