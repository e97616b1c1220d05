/*
 * YYRelativeLayout subclass that hands every size change to a DialogContainer wrapping itself,
 * capping its width or height to limits derived from the screen.
 */
package com.yy.mobile.memoryrecycle.views

import android.content.Context
import android.util.AttributeSet

open class YYDialogRelativeLayout : YYRelativeLayout {
    /**
     * Built during construction, so the limits are fixed when the view is created.
     */
    private val dialogContainer: DialogContainer = DialogContainer(this)

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        dialogContainer.adjustToSize(w, h, oldw, oldh)
    }
}
