/*
 * Dialog holding one SafeWebView created at construction. showCentred and showHalf only choose the
 * gravity, height, dim and background, then call open. open sets up the window, loads the url, and
 * on dismiss tears the view down and runs onDismiss.
 */
package com.yy.dreamer.webview

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import androidx.lifecycle.LifecycleOwner
import com.yy.common.javascript.HafWebDialogParams
import com.yy.common.javascript.LocationParams

/**
 * The app's web page as a window over the current screen: a centred dialog (the page draws its own
 * box on a dimmed screen) or a half-height bottom sheet. onDismiss runs when it closes.
 */
class JsWebDialog(private val activity: Activity, private val url: String, private val onDismiss: (() -> Unit)?) :
    Dialog(activity) {

    /**
     * One web view per dialog, created as soon as the dialog is constructed.
     */
    val webView = SafeWebView(activity)

    fun showCentred(params: LocationParams, isFullscreen: Boolean) {
        // Centred mode fills the whole screen with a transparent background, so only the page's
        // drawing shows over the dim.
        open(Gravity.CENTER, WindowManager.LayoutParams.MATCH_PARENT, params.dimAmount, ColorDrawable(0), isFullscreen)
    }

    fun showHalf(params: HafWebDialogParams, isFullscreen: Boolean) {
        // The ratio is clamped to 0.01..1 of the screen height. On a 2000 px screen, ratio 0.6
        // gives 1200 px, 0 gives 20 px and 1.5 gives 2000 px.
        val height = (activity.resources.displayMetrics.heightPixels * params.ratio.coerceIn(0.01f, 1f)).toInt()
        val background = GradientDrawable().apply {
            setColor(Color.WHITE)
            params.corner?.let {
                val d = activity.resources.displayMetrics.density
                // cornerRadii takes four x/y pairs, clockwise from top left. Each value is scaled
                // by density, so 12 at density 3 becomes 36 px.
                cornerRadii = floatArrayOf(it.topLeft * d, it.topLeft * d, it.topRight * d, it.topRight * d,
                    it.bottomRight * d, it.bottomRight * d, it.bottomLeft * d, it.bottomLeft * d)
            }
        }
        open(Gravity.BOTTOM, height, params.dimAmount, background, isFullscreen)
    }

    private fun open(gravity: Int, height: Int, dimAmount: Float, background: android.graphics.drawable.Drawable,
                     isFullscreen: Boolean) {
        // The window feature must be requested before setContentView. The platform throws if
        // content is already added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(webView)
        window?.apply {
            setBackgroundDrawable(background)
            setGravity(gravity)
            // The width always fills the screen. The height is either full or the sheet height.
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, height)
            addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            setDimAmount(dimAmount)
            if (isFullscreen) addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
        // When the activity is not a LifecycleOwner, null is passed instead.
        webView.configView(activity, activity as? LifecycleOwner, WebUiDelegate(activity), url, WebHelper(webView), null)
        // Every dismissal destroys the web view before the caller's callback runs.
        setOnDismissListener {
            webView.doDestroy(activity, true)
            onDismiss?.invoke()
        }
        show()
    }
}
