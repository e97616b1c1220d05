/*
 * Contract to register and unregister an ILoginProviderApi with an auth component.
 */
package com.yy.dreamer.login

interface IShareSDkAuthApi {
    fun registerLoginProvider(loginProvider: ILoginProviderApi)
    fun unregisterLoginProvider(loginProvider: ILoginProviderApi)
}
