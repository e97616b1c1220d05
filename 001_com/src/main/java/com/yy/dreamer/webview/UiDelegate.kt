package com.yy.dreamer.webview

/**
 * What the screen holding a web page does for it.
 */
interface UiDelegate {
    /** Shows the login panel over the page. */
    fun showLoginDialog()

    /** Opens the native input bar; params is the page's JSON (hint, max length...). */
    fun openEditKeyboard(params: String?)
}
