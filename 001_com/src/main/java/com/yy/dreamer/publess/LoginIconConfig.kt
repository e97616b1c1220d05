package com.yy.dreamer.publess

import com.example.configcenter.BaseConfig
import com.example.configcenter.ParseUtil
import com.example.configcenter.PluginInitialization
import com.example.configcenterannotation.BssConfig
import com.example.configcenterannotation.BssValue
import com.google.gson.reflect.TypeToken

/**
 * Which sign-in buttons the login page shows, in order (1 YY, 2 WeChat, 3 QQ, 4 Baidu, 5 phone);
 * empty: the page's own default set.
 */
@BssConfig(bssCode = "dreamer", name = "login_icon_config")
class LoginIconConfig {
    @BssValue(property = "login_icon_config")
    var data: LoginIconData = LoginIconData()
}

data class LoginIconData(var notOneKey: List<Int> = emptyList())

/** Parser of the "login_icon_config" property (JSON {"notOneKey":[...]}) into LoginIconConfig. */
class LoginIconConfigParser : BaseConfig<LoginIconConfig>() {
    override fun defaultValue() = LoginIconConfig()

    override fun parse(map: Map<String, String>): LoginIconConfig {
        val config = LoginIconConfig()
        ParseUtil.parseObject(map, "login_icon_config", "", object : TypeToken<LoginIconData>() {})?.let {
            config.data = LoginIconData(it.notOneKey ?: emptyList())
        }
        return config
    }

    override fun getBssCode() = "dreamer"

    override fun getName() = "login_icon_config"
}

class `LoginIconConfig$$Initializer` : PluginInitialization {
    override fun loadInto(configMap: MutableMap<Class<*>, BaseConfig<*>>) {
        configMap[LoginIconConfig::class.java] = LoginIconConfigParser()
    }
}
