/*
 * Pairs two Long timestamps, sysTime and tTime, in one immutable holder.
 */
package com.yy.mobile.config

class ProcessTime(val sysTime: Long, val tTime: Long)
