/*
 * Supplies the app id as a non-null string.
 */
package com.yy.mobile.framework.unionapi

interface IWXAppidCore {
    fun getAppId(): String
}
