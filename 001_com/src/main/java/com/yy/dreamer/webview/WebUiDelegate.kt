package com.yy.dreamer.webview

import android.app.Activity
import android.app.AlertDialog
import android.widget.EditText
import com.yy.android.sniper.api.darts.DartsApi
import com.yy.mobile.EventBus
import loginapi.LoginService
import org.json.JSONObject

/**
 * What the app's web pages ask of the screen holding them: the login panel, and a native input
 * bar whose sent texts go back to the page (OpenEditKeyboardEvent).
 */
class WebUiDelegate(private val activity: Activity) : UiDelegate {

    override fun showLoginDialog() {
        DartsApi.getDartsNullable(LoginService::class.java)?.showLoginHalfDialog()
    }

    override fun openEditKeyboard(params: String?) {
        val input = EditText(activity)
        input.hint = runCatching { JSONObject(params ?: "{}").optString("hint") }.getOrDefault("")
        AlertDialog.Builder(activity)
            .setView(input)
            .setPositiveButton("发送") { _, _ -> EventBus.getDefault().post(OpenEditKeyboardEvent(input.text.toString())) }
            .show()
    }
}
