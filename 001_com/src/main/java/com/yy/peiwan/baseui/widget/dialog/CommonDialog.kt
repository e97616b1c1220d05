/*
 * Builds and shows an AlertDialog with OK and cancel buttons that forward their clicks to the
 * listener, returning the shown dialog or null when the activity is going away.
 */
package com.yy.peiwan.baseui.widget.dialog

import android.app.Activity
import android.app.AlertDialog
import dialog.DialogCallbacks

/**
 * The app's plain dialogs, shown over the given activity (nothing is shown once it is finishing).
 */
class CommonDialog(private val activity: Activity) {

    fun showOkCancelDialog(title: CharSequence?, message: CharSequence?, okText: CharSequence?,
                           cancelText: CharSequence?, cancelable: Boolean,
                           listener: DialogCallbacks.OkCancelListener?): AlertDialog? {
        // A dialog can't be shown over a finishing or destroyed activity, so null is returned and
        // callers must allow for it.
        if (activity.isFinishing || activity.isDestroyed) {
            return null
        }
        // Each button dismisses the dialog even with a null listener. Closing the dialog with back
        // or an outside tap never calls onCancel.
        val dialog = AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(message)
            .setCancelable(cancelable)
            .setPositiveButton(okText) { _, _ -> listener?.onOk() }
            .setNegativeButton(cancelText) { _, _ -> listener?.onCancel() }
            .create()
        dialog.show()
        return dialog
    }
}
