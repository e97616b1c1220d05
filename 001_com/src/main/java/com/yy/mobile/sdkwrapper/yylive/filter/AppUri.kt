/*
 * Plain holder pairing an app id with a uri number.
 */
package com.yy.mobile.sdkwrapper.yylive.filter

class AppUri(internal var appId: Int, internal var uri: Int)
