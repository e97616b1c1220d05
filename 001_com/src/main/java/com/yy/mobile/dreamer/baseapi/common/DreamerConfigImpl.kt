/*
 * Supplies app-level switches and the addresses of the privacy, authorization,
 * personal-information, declaration and sharing pages through the DreamerInjects.DreamerConfig
 * interface that the @DartsRegister annotation names. Every method first logs its own name under
 * the tag Inject_DreamerConfigImpl. It then either returns the interface's default through super
 * or builds a page address. All seven address getters follow one rule: a fixed base address whose
 * query already starts with '?', plus a test-server suffix that is added only in a debuggable
 * build whose environment setting is not Product. Nothing is cached, so the build flag and the
 * environment are read again on every call.
 */
package com.yy.mobile.dreamer.baseapi.common

import com.baidu.yy.mobile.pandora.base.LogInjectManager
import com.yy.android.sniper.annotation.sneak.DartsRegister
import com.yy.dreamer.EnvUriSetting
import com.yy.mobile.config.BasicConfig

@DartsRegister(dependent = DreamerInjects.DreamerConfig::class)
class DreamerConfigImpl : DreamerInjects.DreamerConfig {

    /**
     * The Boolean switches in this class add only the log line to the interface default, so
     * changing a result means replacing its super call.
     */
    override fun isNeedCompletedTag(): Boolean {
        LogInjectManager.info("Inject_DreamerConfigImpl", "isNeedCompletedTag")
        return super.isNeedCompletedTag()
    }

    override fun disableFuncProfileProcess(): Boolean {
        LogInjectManager.info("Inject_DreamerConfigImpl", "disableFuncProfileProcess")
        return super.disableFuncProfileProcess()
    }

    override fun getBasicPrivacyUrl(): String {
        LogInjectManager.info("Inject_DreamerConfigImpl", "getBasicPrivacyUrl")
        // Both conditions must hold. A debuggable build set to Product, and every non-debuggable
        // build, get the bare base address. A debuggable build on a test environment gets an
        // address ending in 'device=h5&ServerTest=1&astroVersionId=-1'. The suffix starts with '&'
        // because the base already carries a query.
        return "https://h5.example/astro/10000161/jyBasicPrivacy?device=h5" +
                (if (BasicConfig.getInstance().isDebuggable && EnvUriSetting.getUriSetting() != EnvUriSetting.Product) "&ServerTest=1&astroVersionId=-1" else "")
    }

    override fun getPrivacyRulesUrl(): String {
        LogInjectManager.info("Inject_DreamerConfigImpl", "getPrivacyRulesUrl")
        return "https://h5.example/astro/10000161/privacyAll?device=h5&client=android" +
                (if (BasicConfig.getInstance().isDebuggable && EnvUriSetting.getUriSetting() != EnvUriSetting.Product) "&ServerTest=1&astroVersionId=-1" else "")
    }

    override fun getUserPrivacyUrl(): String {
        LogInjectManager.info("Inject_DreamerConfigImpl", "getUserPrivacyUrl")
        // This page sits under a different path segment from the others and adds client=android,
        // as the privacy-rules address also does.
        return "https://h5.example/astro/10001101/jyPrivacyVersionChooser?device=h5&client=android" +
                (if (BasicConfig.getInstance().isDebuggable && EnvUriSetting.getUriSetting() != EnvUriSetting.Product) "&ServerTest=1&astroVersionId=-1" else "")
    }

    override fun getAccountAuthorizationUrl(): String {
        LogInjectManager.info("Inject_DreamerConfigImpl", "getAccountAuthorizationUrl")
        return "https://h5.example/astro/10000161/jyAccountAuthorization?device=h5" +
                (if (BasicConfig.getInstance().isDebuggable && EnvUriSetting.getUriSetting() != EnvUriSetting.Product) "&ServerTest=1&astroVersionId=-1" else "")
    }

    override fun getUrlPersonalInfoList(): String {
        LogInjectManager.info("Inject_DreamerConfigImpl", "getUrlPersonalInfoList")
        return "https://h5.example/astro/10000161/jyCollectionList?device=h5" +
                (if (BasicConfig.getInstance().isDebuggable && EnvUriSetting.getUriSetting() != EnvUriSetting.Product) "&ServerTest=1&astroVersionId=-1" else "")
    }

    override fun getUserDeclareUrl(): String {
        LogInjectManager.info("Inject_DreamerConfigImpl", "getUserDeclareUrl")
        return "https://h5.example/astro/10000161/jyDeclare?device=h5" +
                (if (BasicConfig.getInstance().isDebuggable && EnvUriSetting.getUriSetting() != EnvUriSetting.Product) "&ServerTest=1&astroVersionId=-1" else "")
    }

    override fun getSettingInfoSharedListPageUrl(): String {
        LogInjectManager.info("Inject_DreamerConfigImpl", "getSettingInfoSharedListPageUrl")
        return "https://h5.example/astro/10000161/jyShareList?device=h5" +
                (if (BasicConfig.getInstance().isDebuggable && EnvUriSetting.getUriSetting() != EnvUriSetting.Product) "&ServerTest=1&astroVersionId=-1" else "")
    }

    /**
     * 填写完成信息按钮是否可以跳过
     */
    override fun completeCanSkip(): Boolean {
        LogInjectManager.info("Inject_DreamerConfigImpl", "completeCanSkip")
        return super.completeCanSkip()
    }

    override fun disablePcGuide(): Boolean {
        LogInjectManager.info("Inject_DreamerConfigImpl", "disablePcGuide")
        return super.disablePcGuide()
    }

    /**
     * 是否支持三方登录
     */
    override fun isEnableThirdLogin(): Boolean {
        LogInjectManager.info("Inject_DreamerConfigImpl", "isEnableThirdLogin")
        return super.isEnableThirdLogin()
    }
}
