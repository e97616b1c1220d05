package com.yy.dreamer.publess

/**
 * Switch of the main-looper crash guard: when enabled, the guard starts only if allowed.
 */
object ExceptionCatchSwitchConfig {
    @Volatile
    var enabled = false

    @Volatile
    var allowed = true

    fun isEnabled() = enabled

    fun isAllowed() = allowed
}
