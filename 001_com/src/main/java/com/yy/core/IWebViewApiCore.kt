/*
 * Core service for opening a URL in a web view from an Activity; the URL may be null.
 */
package com.yy.core

import android.app.Activity
import com.garvato.core.IBaseCore

interface IWebViewApiCore : IBaseCore {

    fun openWebView(activity: Activity, url: String?)
}
