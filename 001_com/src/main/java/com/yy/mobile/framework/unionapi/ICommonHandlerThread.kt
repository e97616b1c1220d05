/*
 * Hands out background and IO HandlerThreads, each nullable, and stops them.
 */
package com.yy.mobile.framework.unionapi

import android.os.HandlerThread

interface ICommonHandlerThread {
    fun getBackgroundThread(): HandlerThread?
    fun getIoThread(): HandlerThread?
    fun stopThreads()
}
