package com.yy.mobile.config

import com.baidu.yy.mobile.pandora.base.LogInjectManager
import com.yy.core.consts.Env
import com.yy.mobile.dreamer.baseapi.common.BizParamHolder

object ConfigUrlProvider {

    fun getPrefixServerOther(): String {
        LogInjectManager.info("Inject_ConfigUrlProvider", "getPrefixServerOther")
        // Only the Product setting gets the production host; every other setting falls back to the
        // test host. No trailing slash is added.
        return if (Env.getInstance().getUriSetting() == Env.UriSetting.Product) {
            "https://${BizParamHolder.getHostConfig().appProduct()}"
        } else {
            "https://${BizParamHolder.getHostConfig().appTest()}"
        }
    }
}
