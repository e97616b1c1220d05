package com.yy.mobile.util.log

/** The log-aspect settings the config center last gave (null: none given). */
object LogAspectManager {
    @JvmStatic
    @Volatile
    var config: LogAspectConfig? = null
}
