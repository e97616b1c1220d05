/*
 * Abstract A/B test layer for login UI work: each arm reports whether it is experimental and
 * receives create, resume and destroy callbacks, each with a nullable context and bundle.
 */
package com.yy.mobile.abtest.login

import android.content.Context
import android.os.Bundle
import com.duowan.mobile.main.annotation.KindsLayer
import com.duowan.mobile.main.kinds.Kind

@KindsLayer(key = "yy_Android_749x_denglutest", title = "7.49 登录UI优化功能", layer = 2)
abstract class LoginOptABTest : Kind {
    abstract fun isExperimental(): Boolean
    abstract fun onLoginCreate(context: Context?, bundle: Bundle?)
    abstract fun onLoginResume(context: Context?, bundle: Bundle?)
    abstract fun onLoginDestroy(context: Context?, bundle: Bundle?)
}
