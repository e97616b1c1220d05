/*
 * Holds the native_ignore_exception settings: two flags, two int arrays and three string arrays,
 * each bound to a config key through @BssValue. Every get and set goes through an accessor that
 * logs before touching the backing field. toString builds one line from all values, passing the
 * arrays through two private print helpers. The flags default to false and the arrays to null
 * until the config center assigns them.
 */
package com.yy.dreamer.exceptionconfig

import com.baidu.yy.mobile.pandora.base.LogInjectManager
import com.example.configcenterannotation.BssConfig
import com.example.configcenterannotation.BssValue

@BssConfig(bssCode = "dreamer", name = "native_ignore_exception")
class NativeIgnoreExceptionConfig {
    /**
     * Remains false until the setter is called, and each assignment is logged with its new value.
     */
    @BssValue(key = "isEnable", property = "native_ignore_exception")
    var isEnable: Boolean = false
        get() {
            // Every read is logged, and that includes the reads that toString makes.
            LogInjectManager.info("Inject_NativeIgnoreExceptionConfig", "isEnable")
            return field
        }
        set(value) {
            LogInjectManager.info("Inject_NativeIgnoreExceptionConfig", "setEnable", value)
            field = value
        }

    @BssValue(key = "listenSignals", property = "native_ignore_exception")
    var listenSignals: IntArray? = null
        get() {
            LogInjectManager.info("Inject_NativeIgnoreExceptionConfig", "getListenSignals")
            return field
        }
        set(value) {
            LogInjectManager.info("Inject_NativeIgnoreExceptionConfig", "setListenSignals", value)
            field = value
        }

    @BssValue(key = "catchSignals", property = "native_ignore_exception")
    var catchSignals: IntArray? = null
        get() {
            LogInjectManager.info("Inject_NativeIgnoreExceptionConfig", "getCatchSignals")
            return field
        }
        set(value) {
            LogInjectManager.info("Inject_NativeIgnoreExceptionConfig", "setCatchSignals", value)
            field = value
        }

    @BssValue(key = "catchContents", property = "native_ignore_exception")
    var catchContents: Array<String>? = null
        get() {
            LogInjectManager.info("Inject_NativeIgnoreExceptionConfig", "getCatchContents")
            return field
        }
        set(value) {
            LogInjectManager.info("Inject_NativeIgnoreExceptionConfig", "setCatchContents", value)
            field = value
        }

    @BssValue(key = "includeSoNames", property = "native_ignore_exception")
    var includeSoNames: Array<String>? = null
        get() {
            LogInjectManager.info("Inject_NativeIgnoreExceptionConfig", "getIncludeSoNames")
            return field
        }
        set(value) {
            LogInjectManager.info("Inject_NativeIgnoreExceptionConfig", "setIncludeSoNames", value)
            field = value
        }

    @BssValue(key = "ignoreSoNames", property = "native_ignore_exception")
    var ignoreSoNames: Array<String>? = null
        get() {
            LogInjectManager.info("Inject_NativeIgnoreExceptionConfig", "getIgnoreSoNames")
            return field
        }
        set(value) {
            LogInjectManager.info("Inject_NativeIgnoreExceptionConfig", "setIgnoreSoNames", value)
            field = value
        }

    @BssValue(key = "catchMainThread", property = "native_ignore_exception")
    var catchMainThread: Boolean = false
        get() {
            LogInjectManager.info("Inject_NativeIgnoreExceptionConfig", "getCatchMainThread")
            return field
        }
        set(value) {
            LogInjectManager.info("Inject_NativeIgnoreExceptionConfig", "setCatchMainThread", value)
            field = value
        }

    /**
     * Puts a comma after each element, so [6, 11] becomes "[6,11,]", an empty array becomes "[]"
     * and null becomes the text "null". The array is logged before it is formatted.
     */
    private fun print(intArray: IntArray?): String {
        LogInjectManager.info("Inject_NativeIgnoreExceptionConfig", "print", intArray)
        if (intArray == null) return "null"

        val sb = StringBuilder()
        sb.append("[")
        (intArray.indices).forEach {
            sb.append("${intArray[it]},")
        }
        return sb.append("]").toString()
    }

    /**
     * Uses the same format as the int version, and the elements are not quoted, so a single
     * element "a,b" prints as "[a,b,]".
     */
    private fun print(stringArray: Array<String>?): String {
        LogInjectManager.info("Inject_NativeIgnoreExceptionConfig", "print", stringArray)
        if (stringArray == null) return "null"

        val sb = StringBuilder()
        sb.append("[")
        (stringArray.indices).forEach {
            sb.append("${stringArray[it]},")
        }
        return sb.append("]").toString()
    }

    /**
     * Reads every property through its logging getter and sends the five arrays through print, so
     * one call writes twelve log entries: seven from the getters and five from print.
     */
    override fun toString(): String {

        return "(isEnable=$isEnable, listenSignals=${print(listenSignals)}, catchSignals=${print(catchSignals)}, catchContents=${
            print(
                catchContents
            )
        }, includeSoNames=${print(includeSoNames)}, ignoreSoNames=${print(ignoreSoNames)}, catchMainThread=$catchMainThread)"
    }
}
