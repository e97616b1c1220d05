/*
 * Callback interface with one no-argument, no-result method, onOk, for a confirm action.
 */
package com.yy.mobile.plugin.homepage.ui.utils.dialog

/**
 * 确认操作回调
 */
interface OnOkListener {
    fun onOk()
}
