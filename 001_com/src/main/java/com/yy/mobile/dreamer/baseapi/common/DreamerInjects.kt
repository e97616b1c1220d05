package com.yy.mobile.dreamer.baseapi.common

/**
 * App-specific settings of the dreamer shell: agreement page URLs and a few feature switches.
 */
interface DreamerInjects {

    interface DreamerConfig {
        fun isNeedCompletedTag(): Boolean = false
        fun disableFuncProfileProcess(): Boolean = false
        fun getBasicPrivacyUrl(): String
        fun getPrivacyRulesUrl(): String
        fun getUserPrivacyUrl(): String
        fun getAccountAuthorizationUrl(): String
        fun getUrlPersonalInfoList(): String
        fun getUserDeclareUrl(): String
        fun getSettingInfoSharedListPageUrl(): String
        fun completeCanSkip(): Boolean = false
        fun disablePcGuide(): Boolean = false
        fun isEnableThirdLogin(): Boolean = false
    }
}
