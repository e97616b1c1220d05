/*
 * An image view that lays a translucent colour over its content while it is pressed. The
 * constructor reads the overlay colour and builds a StateListDrawable whose only state is pressed.
 * draw paints the image and then that drawable on top. drawableStateChanged copies the view's
 * state into the drawable and redraws. onSizeChanged stretches the overlay over the whole view,
 * and setVisibility keeps its visibility in step with the view.
 */
package com.yy.common.Image

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.yy.dreamer.R
import com.yy.mobile.util.log.Logger

class PressedImageView : AppCompatImageView {
    private var pressedColor = DEFAULT_PRESSED_COLOR
    private var stateDrawable: StateListDrawable? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        // 获取 PressedImageView 的自定义属性
        if (attrs != null) {
            val ta = context.obtainStyledAttributes(attrs, R.styleable.ix)
            // Index 0 is the first entry of the R.styleable.ix array; if the attribute is absent,
            // DEFAULT_PRESSED_COLOR is kept.
            pressedColor = ta.getColor(
                0,
                DEFAULT_PRESSED_COLOR
            )
            ta.recycle()
        }

        // Only the pressed state gets a child, so in any other state no child matches and the
        // drawable paints nothing.
        val stateDrawable = StateListDrawable()
        this.stateDrawable = stateDrawable
        val pressedState = intArrayOf(android.R.attr.state_pressed)
        val pressedDw = ColorDrawable(pressedColor)

        stateDrawable.addState(pressedState, pressedDw)

        // The callback lets the drawable ask this view to redraw; copying drawableState now makes
        // the overlay start in step with the view.
        stateDrawable.callback = this
        if (stateDrawable.isStateful) {
            stateDrawable.state = drawableState
        }
    }

    override fun draw(canvas: Canvas) {
        try {
            super.draw(canvas)
            // The overlay is drawn after super.draw so that it covers the image rather than
            // sitting under it.
            stateDrawable!!.draw(canvas)
        } catch (t: Throwable) {
            Logger.error("PressedImageView", t)
        }
    }

    companion object {
        const val TAG = "PressedImageView"

        /**
         * ARGB colour with alpha 0x77, so black at about 47% opacity.
         */
        const val DEFAULT_PRESSED_COLOR = 0x77000000.toInt()
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        stateDrawable?.apply {
            if (isStateful) {
                state = drawableState
            }
        }
        // Redraws on every press and release so the overlay appears or disappears at once.
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Bounds span the full view; until the first size change they are empty and the overlay
        // cannot show.
        stateDrawable!!.setBounds(0, 0, w, h)
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        stateDrawable?.setVisible(visibility == VISIBLE, false)
    }
}
