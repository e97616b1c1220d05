/*
 * Singleton no-argument function. Each call invokes BootsLoginVerifyHelper.getPrePhoneNum with a
 * null argument and discards its result.
 */
package com.yy.dreamer.home

import com.baidu.yy.mobile.pandora.base.LogInjectManager
import com.yy.dreamer.onekey.BootsLoginVerifyHelper

internal object MainActivityOnCreateAction : () -> Unit {
    override fun invoke() {
        LogInjectManager.info("Inject_MainActivity\$onCreate\$1", "invoke")
        LogInjectManager.info("Inject_MainActivity\$onCreate\$1", "invoke")
        BootsLoginVerifyHelper.getPrePhoneNum(null)
    }

}
