/*
 * Mutable holder for lazy-load delay settings. By default lazy loading is on, the first-load delay
 * and the default component delay are both 50, and the per-key maps are empty.
 */
package com.yy.mobile.publess

import androidx.annotation.Keep
import com.yy.mobile.util.DontProguardClass

@DontProguardClass
@Keep
class TiebaInsertLiveLazyLoadConfigData {
    var isInsertLiveLazyLoad = true
    var firstLoadDelayTime = 50L
    var componentDelayDefault = 50L
    var componentDelayMap = mapOf<String, Long>()
    var levelGapDelayMap = mapOf<String, Long>()

    override fun toString(): String {
        return "TiebaInsertLiveLazyLoadConfigData(" +
            "isInsertLiveLazyLoad=$isInsertLiveLazyLoad, " +
            "firstLoadDelayTime=$firstLoadDelayTime, " +
            "componentDelayDefault=$componentDelayDefault, " +
            "componentDelayMap=${componentDelayMap.entries.joinToString(", ", "componentDelayMap: ") { "${it.key}=${it.value}" }}, "+
            "levelGapDelayMap=${levelGapDelayMap.entries.joinToString(", ", "levelGapDelayMap: ") { "${it.key}=${it.value}" }}"+
            ")"
    }
}
