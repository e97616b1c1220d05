/*
 * Internal hook that decides, for each Throwable, whether that crash should be intercepted.
 */
package com.yy.dreamer

internal interface CrashInterceptor {

    fun shouldIntercept(throwable: Throwable): Boolean
}
