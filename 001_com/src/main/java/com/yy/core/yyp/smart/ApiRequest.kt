package com.yy.core.yyp.smart

/**
 * One smart-protocol (YYP) request: service ids, its parameter names and values in the same
 * order, and the class the answer is read into.
 *
 * Two generator versions fill it: the older one through type/serviceId/requestId/responseId/
 * params/values, the newer one through appId/max/req/rsp/paramInfos/paramValues. The older names
 * are the same fields under another name.
 */
class ApiRequest {
    var appId: Int = 0
    var max: Int = 0
    var req: Int = 0
    var rsp: Int = 0
    var needSign: Boolean = false
    var cacheable: Boolean = false
    var timeout: Long = 0L
    var retryCount: Int = 0
    var paramInfos: Array<out ApiParam?>? = null
    var paramValues: Array<out Any?>? = null
    var responseClass: Class<*>? = null

    var type: Int
        get() = appId
        set(value) {
            appId = value
        }

    var serviceId: Int
        get() = max
        set(value) {
            max = value
        }

    var requestId: Int
        get() = req
        set(value) {
            req = value
        }

    var responseId: Int
        get() = rsp
        set(value) {
            rsp = value
        }

    var params: Array<out ApiParam?>?
        get() = paramInfos
        set(value) {
            paramInfos = value
        }

    var values: Array<out Any?>?
        get() = paramValues
        set(value) {
            paramValues = value
        }
}
