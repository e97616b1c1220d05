/*
 * Most configs come as a getter and a setter over the same type, so the pulling side stores a
 * value with the setter and readers take it with the getter. A few, such as the force-refresh URL,
 * web-or-native, avatar upload, custom webview and activity honor configs, have only a getter
 * here. Getters typed nullable may give null and callers must check; the rest are declared
 * non-null even where their setter accepts null.
 */
package configapi

import com.yy.core.config.bean.BaseResponseBean
import com.yy.core.config.entity.ConfessionTextConfig
import com.yy.core.config.entity.ConfessionWallConfig
import com.yy.core.config.entity.GiftWallConfig
import com.yy.core.config.entity.HomeTopTabConfig
import com.yy.core.config.entity.ImSafeConfig
import com.yy.core.config.entity.LeaveChannelConfig
import com.yy.core.config.entity.SearchHintConfig
import com.yy.core.perf.PerformanceConfig
import com.yy.mobile.config.ProtocolAspectConfig
import com.yy.mobile.publess.ActivityHonorSwitchConfig
import com.yy.mobile.publess.AuditConfig
import com.yy.mobile.publess.AvatarUploadConfig
import com.yy.mobile.publess.ChannelBroadcastSwitchConfig
import com.yy.mobile.publess.CloudGameSwitchConfig
import com.yy.mobile.publess.CustomWebviewConfig
import com.yy.mobile.publess.DeviceLevelConfig
import com.yy.mobile.publess.DomainConfig
import com.yy.mobile.publess.ForceRefreshUrlConfigJson
import com.yy.mobile.publess.GreatGodConfig
import com.yy.mobile.publess.ImageDownloadConfig
import com.yy.mobile.publess.MarketAuditConfig
import com.yy.mobile.publess.RedPackageConfig
import com.yy.mobile.publess.SwitchConfig
import com.yy.mobile.publess.TiebaInsertLiveLazyLoadConfig
import com.yy.mobile.publess.VoiceLiveConfig
import com.yy.mobile.publess.WebLogConfig
import com.yy.mobile.publess.WebOrNativeConfig
import com.yy.mobile.publess.WebViewCacheConfig
import com.yy.mobile.publess.WebViewTimeoutConfig
import com.yy.mobile.util.log.LogAspectConfig
import io.reactivex.Observable
import com.yy.dreamer.statisticmonitor.config.SwitchConfig as ApmSwitchConfig

/**
 * The app's remote switches and configs as the config center last gave them (implemented by
 * com.yy.mobile.config.ZWConfigCore; initConfig starts the pulls). The method names keep their
 * spelling (setGreadGonConfig, getGreadGodConfig, getForceFefreshUrlConfig).
 */
interface WebLogService {
    /**
     * It starts the pulls, so getters read straight after it may not yet return pulled values.
     */
    fun initConfig()
    fun getZWSwitchConfig(): SwitchConfig?
    fun setSwitchConfigJson(switchConfig: SwitchConfig?)
    /**
     * This is the statistic-monitor SwitchConfig, imported as ApmSwitchConfig because its simple
     * name clashes with the publess SwitchConfig returned above; unlike that one it is declared
     * non-null.
     */
    fun getAPMConfig(): ApmSwitchConfig
    fun setAPMConfigJson(apmConfig: ApmSwitchConfig?)
    fun getPerformanceConfig(): PerformanceConfig?
    fun setPerfConfig(perfConfig: PerformanceConfig?)
    fun getDeviceLevelConfig(): DeviceLevelConfig?
    fun setDeviceLevelConfig(deviceLevelConfig: DeviceLevelConfig?)
    fun getCloudGameConfig(): CloudGameSwitchConfig?
    fun setCloudGameConfig(cloudGameConfig: CloudGameSwitchConfig?)
    fun getChannelBroadcastSwitchConfig(): ChannelBroadcastSwitchConfig?
    fun setChannelBroadcastSwitchConfig(config: ChannelBroadcastSwitchConfig?)
    fun getDomainConfig(): DomainConfig?
    fun setDomainConfig(domainConfig: DomainConfig?)
    /**
     * Declared non-null although setWebLogConfig accepts null, so what a null store leaves behind
     * is up to the implementation.
     */
    fun getWebLogConfig(): WebLogConfig
    fun setWebLogConfig(webLogConfig: WebLogConfig?)
    fun getWebViewCacheConfig(): WebViewCacheConfig?
    fun setWebViewCacheConfig(webViewCacheConfig: WebViewCacheConfig?)
    fun getWebViewTimeoutConfig(): WebViewTimeoutConfig?
    fun setWebViewTimeoutConfig(webViewTimeoutConfig: WebViewTimeoutConfig?)
    fun getForceFefreshUrlConfig(): ForceRefreshUrlConfigJson?
    fun getVoiceLiveConfig(): VoiceLiveConfig
    fun setVoiceLiveConfig(voiceLiveConfig: VoiceLiveConfig?)
    fun getWebOrNativeConfig(): WebOrNativeConfig
    fun getLogAspectConfig(): LogAspectConfig
    fun setLogAspectConfig(logAspectConfig: LogAspectConfig?)
    fun getProtocolAspectConfig(): ProtocolAspectConfig
    fun setProtocolAspectConfig(config: ProtocolAspectConfig?)
    /**
     * Nullable and read-only here, so a caller gets null or the implementation's value and cannot
     * store one through this interface.
     */
    fun getAvatarUploadConfig(): AvatarUploadConfig?
    fun getCustomWebviewConfig(): CustomWebviewConfig?
    fun getMarketAuditConfig(): MarketAuditConfig
    fun setMarketAuditConfig(marketAuditConfig: MarketAuditConfig?)
    fun getRedPackageConfig(): RedPackageConfig
    fun setRedPackageConfig(redPackageConfig: RedPackageConfig?)
    fun getActivityHonorSwitchConfig(): ActivityHonorSwitchConfig
    fun getLeaveChannelConfig(): LeaveChannelConfig
    fun setLeaveChannelConfig(e: LeaveChannelConfig?)
    fun getTiebaInsertLiveLazyLoadConfig(): TiebaInsertLiveLazyLoadConfig
    fun setTiebaInsertLiveLazyLoadConfig(config: TiebaInsertLiveLazyLoadConfig?)
    fun getConfessionConfig(): ConfessionTextConfig?
    fun setConfessionConfig(confessionConfig: ConfessionTextConfig?)
    fun getConfessionWallConfig(): ConfessionWallConfig?
    fun setConfessionWallConfig(confessionWallConfig: ConfessionWallConfig?)
    fun getIsNeedCheck(): Boolean
    fun setIsNeedCheck(isNeedCheck: Boolean)
    /**
     * The gift wall config is declared non-null, while the confession and IM safe configs beside
     * it are nullable.
     */
    fun getGiftConfig(): GiftWallConfig
    fun setGiftConfig(giftConfig: GiftWallConfig?)
    fun getImSafeConfig(): ImSafeConfig?
    fun setImGiftConfig(imGiftConfig: ImSafeConfig?)
    fun getDefaultSearchHint(): SearchHintConfig?
    fun setDefaultSearchHint(defaultConfigEntity: SearchHintConfig?)
    fun getHomeTopTabConfig(): HomeTopTabConfig?
    fun setHomeTopTabConfig(e: HomeTopTabConfig?)
    fun getDefaultKey(): String
    /**
     * Unlike the stored configs, these two return Rx streams of the raw BaseResponseBean, so
     * callers subscribe to get a result and handle its errors themselves.
     */
    fun getDefaultConfig(): Observable<BaseResponseBean>
    /**
     * Takes any number of config keys as a vararg, so a Java caller passes a String array.
     */
    fun getConfig(vararg configKeys: String): Observable<BaseResponseBean>
    /**
     * The nullable Boolean gives three cases, so callers must treat null apart from false rather
     * than unboxing it.
     */
    fun isZWAudit(): Boolean?
    fun getZWAuditConfig(): AuditConfig
    fun setAuditConfigJson(auditConfig: AuditConfig?)
    fun getGreadGodConfig(): GreatGodConfig?
    fun setGreadGonConfig(config: GreatGodConfig?)
    fun getImageDownloadConfig(): ImageDownloadConfig
    fun setImageDownloadConfig(config: ImageDownloadConfig?)
    /**
     * These two flags have no setter on this interface, so they can only be read here.
     */
    fun isNeedQueryHistoryAccount(): Boolean
    fun getIsNeedShowColorNick(): Boolean
}
