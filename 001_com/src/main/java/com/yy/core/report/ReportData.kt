/*
 * Carries one report: an integer type, a target id and a list of URL strings.
 */
package com.yy.core.report

import androidx.annotation.Keep

@Keep
data class ReportData(
    val type: Int,
    val tipedId: Long,
    val urls: List<String>,
) {
    override fun toString(): String {
        return "ReportData(type=$type, tipedId=$tipedId, urls=$urls)"
    }
}
