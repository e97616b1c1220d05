package com.yy.dreamer.login

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.yy.core.auth.IAuthCore
import com.yy.core.auth.LocalAuthCore
import com.yy.dreamer.splash.webview.PrivacyDetailWebViewService
import service.ServiceLocator
import teenagermode.LocalTeenagerModeService
import teenagermode.TeenagerModeService
import thirdauth.LocalThirdAuthService
import thirdauth.ThirdAuthService
import webview.WebViewService

/**
 * The login page: hosts LoginFragment (extra "key_to_main": go on to the main page after a login;
 * "key_with_animation": open and close with the default transition).
 */
class LoginActivity : FragmentActivity() {

    companion object {
        const val EXTRA_WITH_ANIMATION = "key_with_animation"
        private const val LOGIN_TAG = "LoginFragment"
    }

    private var resumed = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerSignInServices()
        if (!intent.getBooleanExtra(EXTRA_WITH_ANIMATION, true)) {
            overridePendingTransition(0, 0)
        }
        if (supportFragmentManager.findFragmentByTag(LOGIN_TAG) == null) {
            val toMain = intent.getBooleanExtra(com.yy.dreamer.ExtraKeys.toMainKey(), false)
            supportFragmentManager.beginTransaction()
                .add(android.R.id.content, LoginFragment.newInstance(toMain, ""), LOGIN_TAG)
                .commitNowAllowingStateLoss()
        }
    }

    /**
     * The sign-in services and the teenager plugin are not in this build: their stand-ins serve
     * the login page.
     */
    private fun registerSignInServices() {
        if (ServiceLocator.get(IAuthCore::class.java) == null) {
            ServiceLocator.register(IAuthCore::class.java, LocalAuthCore())
        }
        if (ServiceLocator.get(ThirdAuthService::class.java) == null) {
            ServiceLocator.register(ThirdAuthService::class.java, LocalThirdAuthService())
        }
        if (ServiceLocator.get(TeenagerModeService::class.java) == null) {
            ServiceLocator.register(TeenagerModeService::class.java, LocalTeenagerModeService())
        }
        // the agreements and policies the page links to open in the app's policy page
        if (ServiceLocator.get(WebViewService::class.java) == null) {
            ServiceLocator.register(WebViewService::class.java, PrivacyDetailWebViewService())
        }
    }

    override fun onResume() {
        super.onResume()
        resumed = true
    }

    override fun onPause() {
        resumed = false
        super.onPause()
    }

    fun isResume(): Boolean = resumed
}
