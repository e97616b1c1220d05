/*
 * Contract to read a nullable login switch config and to refresh it.
 */
package com.yy.dreamer.login

import com.yy.dreamer.login.bean.LoginSwitchConfigWra

interface ILoginConfigApi {

    fun getLoginSwitchConfig(): LoginSwitchConfigWra?

    fun refreshLoginConfig()

}
