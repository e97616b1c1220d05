package com.yy.dreamer.homenew.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Search entry of the home top bar. It is told when its page is hidden and follows the page's
 * lifecycle, so it knows whether its page is in front (isActive).
 */
class HomeSearchView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TextView(context, attrs), LifecycleEventObserver {

    private var hidden = false
    private var resumed = false

    init {
        gravity = Gravity.CENTER_VERTICAL
        if (text.isNullOrEmpty()) {
            hint = "搜索"
        }
    }

    fun setHidden(hidden: Boolean) {
        this.hidden = hidden
    }

    fun isActive(): Boolean = resumed && !hidden

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> resumed = true
            Lifecycle.Event.ON_PAUSE -> resumed = false
            else -> {}
        }
    }
}
