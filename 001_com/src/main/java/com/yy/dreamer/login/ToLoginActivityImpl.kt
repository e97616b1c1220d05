/*
 * Implements LoginService by opening the login screen from whichever activity
 * GlobleActivityManager reports as on top, or by handing the half-screen login dialog to the
 * IHomeGrayConfig service found through ServiceLocator. Each entry point first logs its call
 * through LogInjectManager.
 */
package com.yy.dreamer.login

import loginapi.LoginService
import dreamerapi.IHomeGrayConfig
import service.ServiceLocator

import android.app.Activity

import com.baidu.yy.mobile.pandora.base.LogInjectManager
import com.yy.android.sniper.annotation.sneak.DartsRegister
import com.yy.mobile.util.log.Logger
import com.yy.peiwan.util.GlobleActivityManager

@DartsRegister(dependent = LoginService::class)
class ToLoginActivityImpl : LoginService {

    override fun gotoLoginActivity() {
        LogInjectManager.info("Inject_ToLoginActivityImpl", "gotoLoginActivity")
        // When no activity is on top, the block is skipped and nothing launches, with no error
        // reported.
        GlobleActivityManager.lifeCallback.topActivity?.apply {
            LoginLauncher.launch(this, false, true)
        }
    }

    override fun gotoLoginActivity(requestCode: Int) {
        LogInjectManager.info("Inject_ToLoginActivityImpl", "gotoLoginActivity", requestCode)
        GlobleActivityManager.lifeCallback.topActivity?.apply {
            // The caller's requestCode is passed through unchanged to LoginLauncher.
            LoginLauncher.launchForResult(this, false, true, requestCode)
        }
    }

    override fun showLoginHalfDialog() {
        LogInjectManager.info("Inject_ToLoginActivityImpl", "showLoginHalfDialog")

        // The no-argument form forwards an empty src, so both overloads end in the same
        // delegation.
        showLoginHalfDialog("")
    }

    override fun showLoginHalfDialog(src: String) {
        LogInjectManager.info("Inject_ToLoginActivityImpl", "showLoginHalfDialog", src)

        val tag = "ToLoginActivityImpl#[\u5bbf\u4e3b]"
        val content = "showLoginHalfDialog src = $src"
        Logger.debug(tag, content)

        // Whether the dialog actually appears is decided by IHomeGrayConfig, not here.
        ServiceLocator.get(IHomeGrayConfig::class.java).showLoginHalfDialog(src)
    }
}
