package com.yy.peiwan.baseui.widget.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * A spinning progress indicator with an optional message below it.
 */
class LoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val messageView: TextView

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        addView(ProgressBar(context))
        messageView = TextView(context).apply { visibility = GONE }
        addView(messageView)
    }

    /**
     * A null or empty message hides the text and leaves only the spinner.
     */
    fun setMessage(msg: String?) {
        messageView.text = msg
        messageView.visibility = if (msg.isNullOrEmpty()) GONE else VISIBLE
    }

    fun getMessage(): CharSequence? = messageView.text
}
