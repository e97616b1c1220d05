package com.yy.core.yyp.smart.anotation

/**
 * The service ids of a smart-protocol call: appId, the service (max) and the request and
 * response ids.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class SmartUri(val appId: Int, val max: Int, val req: Int, val rsp: Int)
