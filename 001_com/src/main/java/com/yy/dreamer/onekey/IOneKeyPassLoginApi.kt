/*
 * Contract with two calls: start one-key login and cancel it.
 */
package com.yy.dreamer.onekey

interface IOneKeyPassLoginApi {

    /**
     * 发起预取号和拉起登陆页面
     */
    fun startOneKeyLogin()

    /**
     * 退出登录
     */
    fun cancelOneKeyLogin()
}
