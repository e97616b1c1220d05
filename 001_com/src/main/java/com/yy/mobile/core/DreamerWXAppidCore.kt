/*
 * Returns the same fixed string literal as the app id on every call.
 */
package com.yy.mobile.core

import com.yy.android.sniper.annotation.sneak.DartsRegister
import com.yy.mobile.framework.unionapi.IWXAppidCore

@DartsRegister(dependent = IWXAppidCore::class)
class DreamerWXAppidCore : IWXAppidCore {
    override fun getAppId(): String {
        return "YOUR_WX_APP_ID"
    }
}
