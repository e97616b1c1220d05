/*
 * Declares the contract for a login bridge. Most actions and checks return a Boolean straight
 * away, while activation, the real-name check and one-key login deliver their results
 * asynchronously through an RxJava Single. Other methods set the login type, statistics and
 * request code, or handle the mapping between account uids.
 */
package com.yy.mobile.sdkwrapper.login.baidu

import android.content.Context
import com.yy.hiidostatis.defs.obj.Property
import io.reactivex.Single

interface IPassLogin {
    fun initPass()
    fun isLogined(): Boolean
    fun setLoginRequestCode(code: String?)
    fun toLogin(): Boolean
    fun toRegister(): Boolean
    fun toBindPhone(): Boolean
    fun toModBindPhone(): Boolean
    fun toModPwd(): Boolean
    fun toBanModPwd()
    fun toAppeal()
    fun toRealName(): Boolean
    fun toCancelAccount(): Boolean
    fun logout()
    fun saveBd2YYUid(yyuid: String)
    fun getBd2YYUid(): String
    fun getSapiAccount(): Any?
    fun silentYYLogin()
    fun active(accessCode: String): Single<Int>
    fun getUserInfo()
    fun isRealName(): Single<Boolean>
    fun oneKeyLogin(context: Context): Single<Boolean>

    fun onNeedInitPassSdk()

    /**
     * 设置passSDK登录类型
     */
    fun setLoginType(type: Int)

    /**
     * 设置登录相关的事件
     */
    fun setLoginStatistic(property: Property)

    fun finishActivity(context: Context?)

    /**
     * Both parameters have defaults, so a bare call passes isCancel as false and type as
     * InterceptType.REGISTER.
     */
    fun showRegisterInterceptDialog(isCancel: Boolean = false, type: InterceptType = InterceptType.REGISTER)
}
