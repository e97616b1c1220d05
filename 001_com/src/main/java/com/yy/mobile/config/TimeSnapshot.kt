/*
 * Immutable pair of two Long time values, sysTime and tTime.
 */
package com.yy.mobile.config

class TimeSnapshot(val sysTime: Long, val tTime: Long)
