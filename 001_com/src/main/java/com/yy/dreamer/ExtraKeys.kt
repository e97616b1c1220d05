package com.yy.dreamer

/**
 * Keys of the extras and arguments the app's pages pass on.
 */
object ExtraKeys {
    /** Whether the login page goes on to the main page after a login. */
    @JvmStatic
    fun toMainKey(): String = "key_to_main"
}
