/*
 * Takes a callable for the implementation to run when it deems itself ready.
 */
package com.yy.core.auth

interface IHomePluginActApi {

    fun runWhenReady(callable: () -> Any?)
}
