/*
 * Navigates from a Context to main, home or channel with a source tag, or to a tab by its id.
 */
package com.yy.dreamer.login

import android.content.Context

interface IToMainApi {
    fun jumpToMain(context: Context, from: String)
    fun jumpToHome(context: Context, from: String)
    fun jumpToChannel(context: Context, from: String)
    fun jumpToTab(context: Context, tabId: Int)
}
