/*
 * Lets callers ask whether a dialog is currently showing for a given Context.
 */
package com.yy.core

import android.content.Context

interface IDialogApi {

    fun isDialogShowing(context: Context): Boolean
}
