/*
 * Builds a version name string from major, minor, version code and debug flag.
 */
package com.yy.mobile.framework.unionapi

import android.content.Context

interface IVersionUtilCore {
    fun getVersionName(context: Context, major: Int, minor: Int, versionCode: Int, isDebug: Boolean): String
}
