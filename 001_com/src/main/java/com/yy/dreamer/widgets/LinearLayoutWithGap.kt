/*
 * Spaces a LinearLayout's children by turning dividerPadding into a margin instead of drawing a
 * divider. Before each measure pass it rewrites the children's margins along the orientation. The
 * first non-GONE child gets none, and every child after it gets dividerPadding on its leading side
 * only. Because the margins are set before super.onMeasure runs, the normal LinearLayout measure
 * and layout already include the gaps.
 */
package com.yy.dreamer.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import com.baidu.yy.mobile.pandora.base.LogInjectManager

class LinearLayoutWithGap @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
        LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Any divider set through XML or style is dropped, so dividerPadding shows only as the margin
     * gap.
     */
    init {
        if (dividerDrawable != null) {
            setDividerDrawable(null)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {LogInjectManager.info("Inject_LinearLayoutWithGap", "onMeasure", widthMeasureSpec, heightMeasureSpec)
        // Stays false until the first non-GONE child is found; GONE children before that keep
        // their margins untouched.
        var firstNoGone = false
        // The range includes childCount, for which getChildAt returns null, and the null check
        // skips it.
        for (i in 0..childCount) {
            val childView = getChildAt(i)
            if (childView != null) {
                // Example with dividerPadding 8, horizontal, children A (GONE), B, C: A is left
                // alone, B gets 0/0, and C gets leftMargin 8 and rightMargin 0. Children after the
                // first visible one get the gap even when GONE, where it takes no space.
                if (firstNoGone) {
                    // The cast assumes children carry LinearLayout.LayoutParams, which addView in
                    // this layout gives them.
                    val layoutParams = childView.layoutParams as LayoutParams
                    if (orientation == HORIZONTAL) {
                        layoutParams.leftMargin = dividerPadding
                        layoutParams.rightMargin = 0
                    } else if (orientation == VERTICAL) {
                        layoutParams.topMargin = dividerPadding
                        layoutParams.bottomMargin = 0
                    }
                } else if (childView.visibility != View.GONE) {
                    val layoutParams = childView.layoutParams as LayoutParams
                    if (orientation == HORIZONTAL) {
                        layoutParams.leftMargin = 0
                        layoutParams.rightMargin = 0
                    } else if (orientation == VERTICAL) {
                        layoutParams.topMargin = 0
                        layoutParams.bottomMargin = 0
                    }
                    // Set only after the first visible child's margins are cleared, so that child
                    // never gets a leading gap.
                    firstNoGone = true
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

}
