/*
 * Extends BaseDialogListener with one query on whether closing should hide the soft keyboard.
 */
package com.yy.mobile.plugin.homepage.ui.utils.dialog

interface DismissableDialog : BaseDialogListener {
    /**
     * 是否在关闭时隐藏软键盘
     */
    fun needDismissHideSoftInput(): Boolean
}
