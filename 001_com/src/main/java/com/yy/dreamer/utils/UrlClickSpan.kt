package com.yy.dreamer.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import service.ServiceLocator
import webview.WebViewService

/**
 * A link in a text: opens url in the app's web page (in the browser when there is none), then runs
 * onClick if given; drawn in color without underline.
 */
class UrlClickSpan(
    private val url: String,
    private val onClick: (() -> Unit)?,
    private val color: Int
) : ClickableSpan() {

    override fun onClick(widget: View) {
        val context = widget.context
        val web = ServiceLocator.get(WebViewService::class.java)
        if (web != null && context is Activity) {
            web.toJSSupportedWebView(context, url)
        } else {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            if (intent.resolveActivity(context.packageManager) != null) context.startActivity(intent)
        }
        onClick?.invoke()
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = color
        ds.isUnderlineText = false
    }
}
