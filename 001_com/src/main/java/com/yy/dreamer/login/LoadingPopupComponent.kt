/*
 * The dialog is rebuilt from the fragment arguments each time onCreateDialog runs, so the settings
 * must be in the arguments before the popup is shown. With no arguments, the text is empty, the
 * popup is cancelable and the default dim applies.
 */
package com.yy.dreamer.login

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment

/**
 * Loading popup of the login page: a spinner with the text "msg"; "needBackground" dims the page
 * behind it, "canCanceled" lets back close it.
 */
class LoadingPopupComponent : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = arguments
        val context = requireContext()
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            addView(ProgressBar(context))
            addView(TextView(context).apply { text = args?.getString("msg") ?: "" })
        }
        isCancelable = args?.getBoolean("canCanceled", true) ?: true
        return Dialog(context).apply {
            setContentView(content)
            // A transparent window background leaves only the spinner and its text visible over
            // the page.
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Only an explicit false turns dimming off. A missing key defaults to true, and null
            // arguments make the comparison false.
            if (args?.getBoolean("needBackground", true) == false) {
                window?.setDimAmount(0f)
            }
        }
    }
}
