package com.yy.peiwan.util

/**
 * Number parsing that never throws.
 */
object StringUtil2 {

    /** The number in [s], or 0 when it is null or not a whole number. */
    @JvmStatic
    fun safeParseLong(s: String?): Long = s?.trim()?.toLongOrNull() ?: 0L
}
