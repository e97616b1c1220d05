/*
 * Immutable settings holder whose constructor values stay private and are read only through getter
 * methods; @Keep stops code shrinking from removing or renaming the class.
 */
package com.yy.mobile.memory.vss

import androidx.annotation.Keep

/**
 * <p> 配置信息
 */
@Keep
data class VssPatronsConfig(
    private val isOpen: Boolean,
    private val shrinkStep: Int,
    private val periodOfShrink: Float,
    private val periodOfCheck: Int,
    private val lowerLimit: Int
) {
    fun isOpen() = isOpen

    fun getShrinkStep() = shrinkStep

    fun getPeriodOfShrink() = periodOfShrink

    fun getPeriodOfCheck() = periodOfCheck

    fun getLowerLimit() = lowerLimit
}
