/*
 * Run by LoginProvider through HomePluginManager after the plugin loads. It records the login type
 * in IAuthCore, then starts QQ or WeChat authorization with the provider as callback; other types
 * do nothing.
 */
package com.yy.dreamer.login

import com.yy.core.auth.IAuthCore
import com.yy.mobile.bizmodel.login.ThirdType
import service.ServiceLocator
import thirdauth.ThirdAuthService

class ThirdPartyAuthorizeCall(
    private val type: ThirdType,
    private val thirdPartyAuthorize: LoginProvider
) : () -> Unit {


    override fun invoke() {
        ServiceLocator.getService(IAuthCore::class.java).setThirdPartyLoginType(
            type
        )
        when (type) {
            ThirdType.QQ -> {
                ServiceLocator.getService(ThirdAuthService::class.java).onQQAuthCall(thirdPartyAuthorize)
            }

            ThirdType.WECHAT -> {
                // Only the WeChat path marks privacy as agreed before authorization.
                thirdPartyAuthorize.setPrivacyAgreed(true)
                ServiceLocator.getService(ThirdAuthService::class.java)
                    .onWeChatAuthCall(thirdPartyAuthorize)
            }

            else -> {}
        }
    }
}
