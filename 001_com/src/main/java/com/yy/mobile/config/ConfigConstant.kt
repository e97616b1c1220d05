/*
 * Holds config key names and lazily read config values. The constant strings name config entries;
 * the home-gray key, the HTTP monitoring switch and its success rate are each computed on first
 * access through a lazy delegate in its default synchronized mode, so they are produced once even
 * if threads race, and the stored value is returned afterwards. Each public accessor logs through
 * LogInjectManager on every call, while each lazy block logs only on its single evaluation.
 */
package com.yy.mobile.config

import prefs.AppPreferences
import dreamerapi.IHomeGrayConfig
import service.ServiceLocator
import com.baidu.yy.mobile.pandora.base.LogInjectManager

object ConfigConstant {


    /**
     * 性能测试配置项
     */
    const val PERF_CONFIG = "perf_config"

    /**
     * android log切面配置
     */
    const val ANDROID_LOG_ASPECT_CONFIG = "android_log_aspect_config"

    /**
     * android protocol切面配置
     */
    const val ANDROID_PROTOCOL_ASPECT_CONFIG = "android_protocol_aspect_config"

    /**
     * 直接发送android protocol切面的配置
     */
    const val ZW_ANDROID_PROTOCOL_ASPECT_CONFIG = "zw_android_protocol_aspect_config"


    /**
     * 设置首页置灰-key
     */
    val keyHomeGray: String
    get() {LogInjectManager.info("Inject_ConfigConstant","getKEY_HOME_GRAY")
        // The first call asks the IHomeGrayConfig service found through ServiceLocator; later
        // calls return the stored key even if the service would now answer differently.
        return lazyHomeGray.value
    }


    /**
     * 发IM的等级限制
     */
    const val IM_LEVEL_LIMIT = "im_level_limit"

    /**
     * 评论的等级限制
     */
    const val COMMENT_LEVEL_LIMIT = "comment_level_limit"

    /**
     * 帖子的等级限制
     */
    const val POST_LEVEL_LIMIT = "post_level_limit"

    const val YOMI_IM_LEVEL_LIMIT = "yomi_im_level_limit"

    const val YOMI_COMMENT_LEVEL_LIMIT = "yomi_comment_level_limit"

    const val YOMI_POST_LEVEL_LIMIT = "yomi_post_level_limit"

    const val IM_TIPS = "im_tips"

    const val YOMI_DEFAULT_AVATARS = "yomi_default_avatars"

    /**
     * 大神配置项
     */
    const val KEY_GREAT_GOD_CONFIGS = "key_great_god_configs"

    /**
     * http 监测 配置开关
     */
    const val KEY_APM_HTTP_ENABLE = "key_apm_http_enable"
    /**
     * Preference key read by getApmHttpSuccessRate, just as KEY_APM_HTTP_ENABLE is read by
     * isApmHttpEnable.
     */
    const val KEY_APM_HTTP_SUCCESS_RATE = "key_apm_http_success_rate"

    /**
     * 首页置灰-key
     */
    private val lazyHomeGray = lazy {
        LogInjectManager.info("Inject_ConfigConstant\$KEY_HOME_GRAY\$2", "invoke")
        ServiceLocator.getService(IHomeGrayConfig::class.java).getHomeGrayKey()
    }

    /**
     * http 监测 配置开关
     */
    private val lazyApmHttpEnable = lazy {
        LogInjectManager.info("Inject_ConfigConstant\$isApmHttpEnable\$2", "invoke")
        // Defaults to true when the preference is absent; a later change to the preference is not
        // seen, since the first read is kept.
        AppPreferences.getPreferences().getBoolean(KEY_APM_HTTP_ENABLE, true)
    }
    /**
     * http 监测 成功率
     */
    private val lazyApmHttpSuccessRate = lazy {
        LogInjectManager.info("Inject_ConfigConstant\$isApmHttpSuccessRate\$2", "invoke")
        // Defaults to 1F when absent and, like the switch above, is read only once.
        AppPreferences.getPreferences().getFloat(KEY_APM_HTTP_SUCCESS_RATE, 1F)
    }

    val isApmHttpEnable: Boolean
        get() {LogInjectManager.info("Inject_ConfigConstant","isApmHttpEnable")
            return lazyApmHttpEnable.value}

    fun getApmHttpSuccessRate(): Float {LogInjectManager.info("Inject_ConfigConstant","isApmHttpSuccessRate")
        return lazyApmHttpSuccessRate.value}
}
