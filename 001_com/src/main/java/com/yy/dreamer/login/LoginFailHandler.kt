package com.yy.dreamer.login

import androidx.fragment.app.FragmentActivity
import autherror.AuthError
import com.yy.mobile.bizmodel.login.ThirdType
import com.yy.mobile.util.log.Logger
import com.yy.peiwan.baseui.widget.toast.ToastUtil
import com.yy.udbauth.AuthEvent

/**
 * Tells the user why a login failed: the service's message, or a generic text with the code.
 */
class LoginFailHandler(private val activity: FragmentActivity) {

    fun handleLoginFail(err: AuthError, toMain: Boolean, thirdType: ThirdType, thirdPartyInfo: AuthEvent.ThirdPartyInfo?) {
        Logger.info("LoginFailHandler", "login failed code=${err.code} type=$thirdType toMain=$toMain")
        if (activity.isFinishing) return
        ToastUtil.show(if (err.msg.isNullOrEmpty()) "登录失败(${err.code})，请选择其他登录方式" else err.msg!!)
    }
}
