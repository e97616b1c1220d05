/*
 * Plain holder of an app id with max and min bounds.
 */
package com.yy.mobile.sdkwrapper.yylive.filter

class AppRange(internal var appId: Int, internal var max: Int, internal var min: Int)
