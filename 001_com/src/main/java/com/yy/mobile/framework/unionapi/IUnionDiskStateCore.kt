/*
 * Keeps keyed string states with write, remove, presence check and clear, plus a disk availability
 * check.
 */
package com.yy.mobile.framework.unionapi

interface IUnionDiskStateCore {
    fun isDiskAvailable(): Boolean
    fun writeState(key: String, value: String)
    fun removeState(key: String)
    fun hasState(key: String): Boolean
    fun clearStates()
}
