/*
 * Holds constant strings shared by the JavaScript bridge: templates for calling web methods, the
 * generated module class name, package names and relative paths used to locate generated sources,
 * and the bridge interface name.
 */
package com.yy.mobile.js

/**
 * The two invoke templates take a method name and then an argument through String.format; any
 * error thrown in the page is caught and logged to console when console exists.
 */
object Const {

    //=========javascript耦合开始=========
    /**
     * 用于调用js模块方法的js字符串
     */
    const val INVOKE_WEB_METHOD = "javascript:try{window.YYApiCore.invokeWebMethod('%s',JSON.parse(%s))}catch(e){if(console)console.log(e)}"

    /**
     * 用于调用js模块方法的js字符串，参数不经JSON.parse
     */
    const val INVOKE_WEB_METHOD_WITHOUT_JSON_PARSE = "javascript:try{window.YYApiCore.invokeWebMethod('%s',%s)}catch(e){if(console)console.log(e)}"

    //=========javascript耦合结束=========

    /**
     * 模块提供接口方法的生成的对应类名
     */
    const val CLASS_NAME_MODULE_HOUSE = "Gen\$\$ModuleHouse"

    /**
     * 本系统支持的默认包名
     */
    const val DEFAULT_PACKAGE_NAME = "com.yy.mobile"

    //  @ModuleHouse和@WebAPI特有
    //=========package路径耦合开始=========
    /**
     * js.module的包路径
     */
    const val JS_PACKAGE_MODULE_NAME = "com.yy.mobile.js.module"

    /**
     * 模块提供接口，以及apt自动生成类所在的源码路径，请不要轻易移动
     */
    const val JS_PACKAGE_NAME = "com.yy.mobile.js"

    /**
     * 模块的名字
     * constant required, cannot be null!!
     */
    const val JS_MODULE = "module"

    /**
     * 模块的相对路径，用于@ModuleHouse和@WebAPI注解后打编译时直接通过包路径定位到apt自动生成的源码
     * constant required, cannot be null!!
     */
    const val JS_MODULE_RELATIVE_PATH = "js.module"

    /**
     * 系统的相对路径，用于@ModuleHouse和@WebAPI注解后打编译时直接通过包路径定位到apt自动生成的源码
     */
    const val JS_BINDER_RELATIVE_PATH = "js.binder"
    //=========package路径耦合结束=========

    /**
     * 桥接接口的名字
     */
    const val JAVA_SCRIPT_INTERFACE_V2 = "AndroidJSInterfaceV2"
}
