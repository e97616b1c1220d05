package com.yy.dreamer.login

import android.content.Context
import com.yy.peiwan.baseui.widget.toast.ToastUtil

/**
 * The phone (SMS) and YY-account login pages. They belong to the sign-in plugin, which is not in
 * this build, so the user is told the way is not available; nothing opens while a login runs.
 */
object LoginRouter {

    @JvmStatic
    fun toPhoneLogin(context: Context?, loginInProgress: Boolean) {
        if (context == null || loginInProgress) return
        ToastUtil.show("手机号登录暂不可用，请选择其他登录方式")
    }

    @JvmStatic
    fun toYyLogin(context: Context?, loginInProgress: Boolean) {
        if (context == null || loginInProgress) return
        ToastUtil.show("YY登录暂不可用，请选择其他登录方式")
    }
}
