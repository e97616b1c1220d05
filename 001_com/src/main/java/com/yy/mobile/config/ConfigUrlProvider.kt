package com.yy.mobile.config

import com.baidu.yy.mobile.pandora.base.LogInjectManager
import com.yy.core.consts.Env
import com.yy.mobile.dreamer.baseapi.common.BizParamHolder

object ConfigUrlProvider {

    fun getPrefixServerOther(): String {
        LogInjectManager.info("Inject_ConfigUrlProvider", "getPrefixServerOther")
        // Only the Product setting gets the production server; every other setting falls back to the
        // test server. The host config gives base URLs, without a trailing slash.
        return if (Env.getInstance().getUriSetting() == Env.UriSetting.Product) {
            BizParamHolder.getHostConfig().appProduct()
        } else {
            BizParamHolder.getHostConfig().appTest()
        }
    }
}
