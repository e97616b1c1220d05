/*
 * Contract to toggle login, report its nullable token, user and error result, or cancel it.
 */
package com.yy.dreamer.login

interface ILoginProviderApi {
    fun setLoginEnabled(boolean: Boolean)
    fun reportLoginResult(responseToken: String?, userId: String?, errCode: String?)
    fun cancelLogin()
}
