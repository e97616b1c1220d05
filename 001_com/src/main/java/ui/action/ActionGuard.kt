/*
 * Implementations decide whether and when onProceed receives a string for the action.
 */
package ui.action

import android.app.Activity

interface ActionGuard {
    fun check(activity: Activity, action: String, onProceed: (String) -> Unit)
}
