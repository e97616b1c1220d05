package com.yy.dreamer.webview.jsapimodule

import android.content.Context

import com.baidu.yy.mobile.pandora.base.IgnoreLogInject
import com.yy.common.javascript.apiModule.IApiModule

/**
 * Js方法基类，其他Js方法可继承此类 及自定义原生通信方法模块，Js可通过此模块与原生通信
 */
@IgnoreLogInject
abstract class BaseApiMethod(var context: Context?) : IApiModule.IApiMethod{

    /**
     * 方法名 用于匹配Js请求
     */
    abstract  fun methodName():String

    /**
     * 释放实现的逻辑
     */
    open fun onRelease(){

    }

}
