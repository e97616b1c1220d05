package com.cyvetro.mobile.bugreport.monitor

/**
 * Bug优先级
 */
enum class BugPriority
