package com.yy.dreamer.login

import com.baidu.sapi2.callback.WebLoginCallback

/**
 * Baidu full-screen web login: its token logs in to the app; a failure ends the attempt with the
 * failure toast.
 */
class BaiduLoginCallback(private val provider: LoginProvider) : WebLoginCallback {
    override fun onSuccess(token: String?) {
        if (token.isNullOrEmpty()) {
            onFailure(0, null)
            return
        }
        provider.loginWithToken(token, LoginProvider.LOGIN_TYPE.BD_FULL_SCREEN_LOGIN)
    }

    override fun onFailure(code: Int, msg: String?) {
        provider.hideLoadingProgressBar()
        provider.showToast("登录失败，请选择其他登录方式")
    }
}
