package com.yy.dreamer.webview

/**
 * The text the user sent from the native input bar a page opened.
 */
class OpenEditKeyboardEvent(val text: String?)
