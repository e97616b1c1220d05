/*
 * Exposes the privacy feature through PrivacyApi, registered with DartsRegister: each call makes a
 * fresh PrivacyDoubleList, which either reports login success to the privacy SDK or opens the
 * user's page with the app context.
 */
package com.yy.mobile.privacy

import com.baidu.yy.mobile.pandora.base.LogInjectManager
import com.yy.android.sniper.annotation.sneak.DartsRegister
import com.yy.mobile.config.BasicConfig

import com.yy.mobile.privacy.PrivacyApi

/**
 * @description : 隐私模式功能的接口实现
 */
@DartsRegister(dependent = PrivacyApi::class)
class PrivacyApiImpl : PrivacyApi {
    override fun onDoubleListLogin() {
        LogInjectManager.info("Inject_PrivacyApiImpl", "onDoubleListLogin")
        PrivacyDoubleList.create().onLoginSuccess()
    }

    override fun openDoubleListPage() {
        LogInjectManager.info("Inject_PrivacyApiImpl", "openDoubleListPage")
        PrivacyDoubleList.create().gotoUserPageLink(BasicConfig.getInstance().appContext)
    }
}
