/*
 * Binds a phone via callbacks, or starts binding from an Activity with a code.
 */
package com.yy.dreamer.wra

import android.app.Activity

interface IBandPhoneApi {

    fun bindPhone(success: (Boolean) -> Unit, failure: () -> Unit)

    fun startBindPhone(activity: Activity, code:Int)
}
