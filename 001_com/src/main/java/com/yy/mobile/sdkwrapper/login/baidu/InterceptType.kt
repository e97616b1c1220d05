package com.yy.mobile.sdkwrapper.login.baidu

/**
 * Why the register-intercept dialog is shown.
 */
enum class InterceptType {
    REGISTER
}
