package com.yy.core.yyp.smart.anotation

/**
 * The wire name of a smart-protocol call parameter.
 */
@Target(AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.RUNTIME)
annotation class SmartParam(val value: String, val isMutableList: Boolean = false)
