package com.yy.peiwan.util

/**
 * Popularity as shown on room cards: below 10 000 as is, then in 万 (10 000) or 亿 (100 000 000)
 * with one decimal, a trailing ".0" dropped.
 */
object PopularityFormatter {
    @JvmStatic
    fun format(value: Int): String = when {
        value < 10_000 -> value.toString()
        value < 100_000_000 -> oneDecimal(value / 10_000.0) + "万"
        else -> oneDecimal(value / 100_000_000.0) + "亿"
    }

    private fun oneDecimal(v: Double): String {
        val s = String.format(java.util.Locale.US, "%.1f", Math.floor(v * 10) / 10)
        return if (s.endsWith(".0")) s.dropLast(2) else s
    }
}
