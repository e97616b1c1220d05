/*
 * Parses config strings split on "_" into an AppUri (two ints) or an AppRange (three ints). It
 * returns null for a wrong part count or any non-integer part. For example, "100_3_7" gives
 * AppRange(100, 3, 7), while "1_2_x" gives null.
 */
package com.yy.mobile.sdkwrapper.yylive.filter

fun parsePbEntry(data: String): AppUri? {
    val idx = data.split("_")
    return if (idx.size != 2) {
        null
    } else {
        val appId = idx[0].toIntOrNull() ?: run { return null }
        val uri = idx[1].toIntOrNull() ?: run { return null }
        AppUri(appId, uri)
    }
}

fun parseYypEntry(data: String): AppRange? {
    val idx = data.split("_")
    return if (idx.size != 3) {
        null
    } else {
        val appId = idx[0].toIntOrNull() ?: run { return null }
        val max = idx[1].toIntOrNull() ?: run { return null }
        val min = idx[2].toIntOrNull() ?: run { return null }
        AppRange(appId, max, min)
    }
}
