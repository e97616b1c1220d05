/*
 * Declares a single Boolean query for auth core implementations to answer.
 */
package com.yy.mobile.sdkwrapper.login.baidu

interface IAuthSdkCore {
    fun needRegisterExtraLoginEvent(): Boolean
}
