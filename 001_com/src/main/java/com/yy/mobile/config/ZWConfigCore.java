/*
 * Holds the app's remote configuration in memory and answers the getters of the WebLogService
 * interface it implements. Once initConfig sees the Publess state reach Ready, a batch of pull
 * methods each subscribe to one remote config type, log the result and store it in a field through
 * a setter; some also persist values or post bus events. Getters read those fields later, and many
 * return a freshly built default object while a field is still null. The audit config is also
 * cached in MMKV and read back when nothing has arrived. A login event re-pulls two configs, and
 * setPerfConfig may set up Mooner.
 */
package com.yy.mobile.config;

import configapi.SwitchConfigEvent;
import configapi.WebLogService;

import domainswitch.DomainSwitchManager;

import greatgod.GreatGodConfigEvent;

import auth.LoginSucceedEvent;

import prefs.AppPreferences;

import android.content.Context;
import android.os.Build;
import android.os.handler.BumDX2UKsnxLVrE6U.SoLoadProxy;
import android.view.Display;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.baidu.yy.mobile.pandora.base.IgnoreLogInject;
import com.baidu.yy.mobile.pandora.base.LogInjectManager;
import com.example.configcenter.Publess;
import com.pika.mooner_core.Mooner;
import com.pika.mooner_core.MoonerCallback;
import com.tencent.mmkv.MMKV;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.common.http.HttpServiceManager;
import com.yy.core.config.bean.BaseResponseBean;
import com.yy.core.config.entity.ConfessionTextConfig;
import com.yy.core.config.entity.ConfessionWallConfig;
import com.yy.core.config.entity.GiftWallConfig;
import com.yy.core.config.entity.HomeTopTabConfig;
import com.yy.core.config.entity.ImSafeConfig;
import com.yy.core.config.entity.LeaveChannelConfig;
import com.yy.core.config.entity.SearchHintConfig;
import com.yy.core.perf.PerformanceConfig;
import com.yy.dreamer.publess.AudioFilterBssConfig;
import com.yy.dreamer.publess.LoginIconConfig;
import com.yy.dreamer.statisticmonitor.StatisticMonitorManager;
import com.yy.mobile.AppEventBus;
import com.yy.mobile.publess.APMConfigJson;
import com.yy.mobile.publess.ActivityConfigItem;
import com.yy.mobile.publess.ActivityHonorSwitchConfig;
import com.yy.mobile.publess.AppQualityControlConfig;
import com.yy.mobile.publess.AuditConfig;
import com.yy.mobile.publess.AvatarUploadConfig;
import com.yy.mobile.publess.ChannelBroadcastSwitchConfig;
import com.yy.mobile.publess.ChannelBroadcastSwitchConfigJson;
import com.yy.mobile.publess.CloudGameSwitchConfig;
import com.yy.mobile.publess.ColorNickConfigJson;
import com.yy.mobile.publess.CustomWebviewConfig;
import com.yy.mobile.publess.DeviceLevelConfig;
import com.yy.mobile.publess.DeviceLevelConfigJson;
import com.yy.mobile.publess.DomainConfig;
import com.yy.mobile.publess.DomainConfigJson;
import com.yy.mobile.publess.ForceRefreshUrlConfigJson;
import com.yy.mobile.publess.GreatGodConfig;
import com.yy.mobile.publess.HistoryAccountConfigJson;
import com.yy.mobile.publess.ImageDownloadConfig;
import com.yy.mobile.publess.ImageDownloadConfigJson;
import com.yy.mobile.publess.MarketAuditConfig;
import com.yy.mobile.publess.RedPackageConfig;
import com.yy.mobile.publess.RedPackageConfigJson;
import com.yy.mobile.publess.SwitchConfig;
import com.yy.mobile.publess.TiebaInsertLiveLazyLoadConfig;
import com.yy.mobile.publess.VoiceLiveConfig;
import com.yy.mobile.publess.WebLogConfig;
import com.yy.mobile.publess.WebLogConfigJson;
import com.yy.mobile.publess.WebOrNativeConfig;
import com.yy.mobile.publess.WebViewCacheConfig;
import com.yy.mobile.publess.WebViewTimeoutConfig;
import com.yy.mobile.publess.ZWAuditConfigJson;
import com.yy.mobile.publess.ZWGreatGodSwitchConfigJson;
import com.yy.mobile.publess.ZWMarketAuditConfigJson;
import com.yy.mobile.publess.ZWSwitchConfigJson;
import com.yy.mobile.publess.NotSupportUploadTypeHelper;
import com.yy.mobile.publess.VoiceNobleConfigLoader;
import com.yy.mobile.publess.BosImageHelper;
import com.yy.mobile.sdkwrapper.yylive.filter.BroFilterManager;
import com.yy.mobile.util.log.LogAspectConfig;
import com.yy.mobile.util.log.Logger;
import com.yy.mobile.util.log.LogAspectManager;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;
import com.yy.mobile.webp.WebpImageManager;
import com.yy.peiwan.util.GlobleActivityManager;
import com.yy.sec.yyprivacysdk.lib.DisplayHelper;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import tv.athena.util.CommonUtils;
import tv.athena.util.JsonUtils;

/**
 * Registered against WebLogService with lazyLoad set to false; the log-inject tooling is told to
 * skip this class, so its callbacks log through explicit LogInjectManager calls.
 */
@DartsRegister(dependent = WebLogService.class, lazyLoad = false)
@IgnoreLogInject
public class ZWConfigCore implements WebLogService, EventCompat {

    /**
     * Every log line here appends a fixed suffix to this tag, so the tag seen in logs is this
     * value plus that suffix.
     */
    public static final String TAG = "ZWConfigCoreCore";

    /**
     * Created on the first onEventBind call and kept afterwards, so binding twice reuses the same
     * binder and onEventUnBind releases it.
     */
    private EventBinder eventBinder;

    /**
     * Filled by pullAuditConfig or, when still null, lazily from the MMKV copy in
     * getZWAuditConfig; isZWAudit reads it directly and never triggers that fallback.
     */
    private AuditConfig auditConfig;
    private SwitchConfig switchConfig;

    /**
     * APM switches parsed from the raw JSON string in pullApmConfig; getAPMConfig hides this
     * object whenever its enable flag is false.
     */
    private com.yy.dreamer.statisticmonitor.config.SwitchConfig apmConfig;

    private DomainConfig domainConfig;

    private WebLogConfig webLogConfig;

    private DeviceLevelConfig deviceLevelConfig;

    private ChannelBroadcastSwitchConfig channelBroadcastSwitchConfig;

    private WebViewCacheConfig webViewCacheConfig;

    private WebViewTimeoutConfig webViewTimeoutConfig;
    private GreatGodConfig greatGodConfig;
    private ImageDownloadConfig imageDownloadConfig;

    private PerformanceConfig performanceConfig;

    private CloudGameSwitchConfig cloudGameConfig;

    /**
     * Unlike most fields, this keeps the whole pulled JSON wrapper rather than its data part, and
     * no default is substituted in the getter.
     */
    private ForceRefreshUrlConfigJson forceRefreshUrlConfig;
    private MarketAuditConfig marketAuditConfig;

    private RedPackageConfig redPackageConfig;
    private VoiceLiveConfig voiceLiveConfig;
    private LogAspectConfig logAspectConfig;
    private ProtocolAspectConfig protocolAspectConfig;
    private AvatarUploadConfig avatarUploadConfig;
    private CustomWebviewConfig customWebviewConfig;
    private WebOrNativeConfig webOrNativeConfig;
    private ActivityHonorSwitchConfig activityHonorSwitchConfig;

    /**
     * MMKV key under which pullAuditConfig stores the audit config as JSON and
     * loadLocalAuditConfig reads it back.
     */
    public static final String AUDIT_CONFIG_KEY = "LOCAL_AUDIT_CONFIG_JSON_KEY";

    /**
     * Only written by setIsNeedCheck and read by getIsNeedCheck; it starts as false.
     */
    boolean needCheck;

    /**
     * Set once Mooner initialisation has run, so later setPerfConfig calls do not initialise it
     * again.
     */
    private volatile boolean mSpongeInited;

    /**
     * Binds events in the constructor, so the login handler can receive events as soon as the
     * instance exists, before initConfig is called.
     */
    public ZWConfigCore() {
        onEventBind();
    }

    private GiftWallConfig giftConfig;
    private ImSafeConfig imSafeConfig;
    private ConfessionTextConfig confessionConfig;
    private SearchHintConfig defaultSearchHint;
    /**
     * Starts as true, so colour nicknames show until a pulled config says otherwise.
     */
    private boolean showColorNick = true;
    /**
     * Starts as false and only changes once the history-account config arrives with a non-null
     * data part.
     */
    private boolean needQueryHistoryAccount;

    /**
     * Pulls the APM config, whose data part is a JSON string rather than an object, and fans it
     * out to this class, the statistic monitor and AppPreferences.
     */
    private void pullApmConfig() {
        Publess.of(APMConfigJson.class).pull()
                .subscribe(new Consumer<APMConfigJson>() {
                    @Override
                    public void accept(APMConfigJson configJson) {
                        LogInjectManager.info("Inject_ZWConfigCoreCore$8", "accept", configJson);
                        String msg = "queryAPMConfig success->" + configJson;
                        Logger.info(TAG + "#[宿主]", msg);
                        // A null wrapper or an empty data string skips everything, leaving the
                        // earlier APM config and preferences as they were.
                        if (configJson != null && !CommonUtils.isEmpty(configJson.data)) {
                            // The same string is parsed here for local use and then handed
                            // unparsed to StatisticMonitorManager, which receives the raw JSON.
                            com.yy.dreamer.statisticmonitor.config.SwitchConfig switchConfig =
                                    JsonUtils.fromJson(configJson.data, com.yy.dreamer.statisticmonitor.config.SwitchConfig.class);
                            setAPMConfigJson(switchConfig);
                            StatisticMonitorManager.INSTANCE.setUpConfig(configJson.data);

                            // The HTTP enable flag and success rate go to AppPreferences only when
                            // an httpService section exists; otherwise the values stored earlier
                            // stay in place.
                            if (switchConfig.getHttpService() != null) {
                                AppPreferences.getInstance().putBoolean("key_apm_http_enable", switchConfig.getHttpService().getEnable());
                                AppPreferences.getInstance().putFloat("key_apm_http_success_rate", switchConfig.getHttpService().getSuccessRate());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LogInjectManager.info("Inject_ZWConfigCoreCore$9", "accept", throwable);
                        String msg = "queryAPMConfig error->" + throwable;
                        Logger.error(TAG + "#[宿主]", msg);
                    }
                });
    }

    /**
     * Pulls the home top tab data config only to log it; the result is not stored, and
     * getHomeTopTabConfig does not read it.
     */
    private void pullHomeTopTabDataConfig() {
        Publess.of(HomeTopTabDataConfig.class).pull()
                .subscribe(new Consumer<HomeTopTabDataConfig>() {
                    @Override
                    public void accept(HomeTopTabDataConfig homeTopTabDataConfig) {
                        LogInjectManager.info("Inject_ZWConfigCoreCore$50", "accept", homeTopTabDataConfig);
                        String msg = "queryHomeTopTabDataConfig success" + homeTopTabDataConfig;
                        Logger.info(TAG + "#[宿主]", msg);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LogInjectManager.info("Inject_ZWConfigCoreCore$51", "accept", throwable);
                        String msg = "queryHomeTopTabDataConfig error->" + throwable;
                        Logger.error(TAG + "#[宿主]", msg);
                    }
                });
    }

    /**
     * Calls update() instead of pull() and subscribes to nothing, so no result or error is handled
     * here.
     */
    private void pullLoginIconConfig() {
        Logger.info(TAG + "#[宿主]", "queryLoginIconConfig");
        Publess.of(LoginIconConfig.class).update();
    }

    /**
     * Pulls the history-account switch; on success with data present it overwrites
     * needQueryHistoryAccount, and errors leave the previous value.
     */
    private void pullHistoryAccountConfig() {
        Publess.of(HistoryAccountConfigJson.class).pull()
                .subscribe(new Consumer<HistoryAccountConfigJson>() {
                    @Override
                    public void accept(HistoryAccountConfigJson configJson) {
                        LogInjectManager.info("Inject_ZWConfigCoreCore$20", "accept", configJson);
                        String msg = "queryAccountHistorySwitch success" + configJson;
                        Logger.info(TAG + "#[宿主]", msg);
                        if (null != configJson && null != configJson.data) {
                            needQueryHistoryAccount = configJson.data.isNeedQueryHistoryAccount();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LogInjectManager.info("Inject_ZWConfigCoreCore$21", "accept", throwable);
                        String msg = "queryAccountHistorySwitch error->" + throwable;
                        Logger.error(TAG + "#[宿主]", msg);
                    }
                });
    }

    /**
     * Pulls the colour-nickname config and derives showColorNick from its shimmer flag.
     */
    private void pullColorNickConfig() {
        Publess.of(ColorNickConfigJson.class).pull()
                .subscribe(new Consumer<ColorNickConfigJson>() {
                    @Override
                    public void accept(ColorNickConfigJson configJson) {
                        LogInjectManager.info("Inject_ZWConfigCoreCore$22", "accept", configJson);
                        String msg = "queryColorNickSwitch success" + configJson;
                        Logger.info(TAG + "#[宿主]", msg);
                        if (null != configJson && null != configJson.data) {
                            // Only the exact value 1 enables it: enableShimmer 1 gives true, while
                            // 0 or 2 give false.
                            showColorNick = configJson.data.getEnableShimmer() == 1;
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LogInjectManager.info("Inject_ZWConfigCoreCore$23", "accept", throwable);
                        String msg = "queryColorNickSwitch error->" + throwable;
                        Logger.error(TAG + "#[宿主]", msg);
                    }
                });
    }

    /**
     * Stores whatever arrives, null included, so getAvatarUploadConfig can return null before or
     * after a pull.
     */
    private void pullAvatarUploadConfig() {
        Publess.of(AvatarUploadConfig.class).pull()
                .subscribe(new Consumer<AvatarUploadConfig>() {
                    @Override
                    public void accept(AvatarUploadConfig avatarUploadConfig) {
                        LogInjectManager.info("Inject_ZWConfigCoreCore$24", "accept", avatarUploadConfig);
                        String msg = "queryAvatarUploadConfig success" + avatarUploadConfig;
                        Logger.info(TAG + "#[宿主]", msg);
                        ZWConfigCore.this.avatarUploadConfig = avatarUploadConfig;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LogInjectManager.info("Inject_ZWConfigCoreCore$25", "accept", throwable);
                        String msg = "queryAvatarUploadConfig error->" + throwable;
                        Logger.error(TAG + "#[宿主]", msg);
                    }
                });
    }

    /**
     * 拉取自定义webview config
     */
    private void pullCustomWebviewConfig() {
        // Same pattern as the avatar pull: the received object replaces the field with no null
        // check, and the getter applies no default.
        Publess.of(CustomWebviewConfig.class).pull()
                .subscribe(new Consumer<CustomWebviewConfig>() {
                    @Override
                    public void accept(CustomWebviewConfig customWebviewConfig) {
                        LogInjectManager.info("Inject_ZWConfigCoreCore$26", "accept", customWebviewConfig);
                        String msg = "queryCustomWebviewConfig success" + customWebviewConfig;
                        Logger.info(TAG + "#[宿主]", msg);
                        ZWConfigCore.this.customWebviewConfig = customWebviewConfig;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LogInjectManager.info("Inject_ZWConfigCoreCore$27", "accept", throwable);
                        String msg = "queryCustomWebviewConfig error->" + throwable;
                        Logger.error(TAG + "#[宿主]", msg);
                    }
                });
    }

    /**
     * Stores the pulled object as it is; getWebOrNativeConfig substitutes a new default object
     * while the field is null.
     */
    private void pullWebOrNativeConfig() {
        Publess.of(WebOrNativeConfig.class).pull()
                .subscribe(new Consumer<WebOrNativeConfig>() {
                    @Override
                    public void accept(WebOrNativeConfig webOrNativeConfig) {
                        LogInjectManager.info("Inject_ZWConfigCoreCore$28", "accept", webOrNativeConfig);
                        String msg = "queryWebOrNativeConfig success" + webOrNativeConfig;
                        Logger.info(TAG + "#[宿主]", msg);
                        ZWConfigCore.this.webOrNativeConfig = webOrNativeConfig;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        String msg = "queryWebOrNativeConfig error->" + throwable;
                        Logger.error(TAG + "#[宿主]", msg);
                    }
                });
    }

    /**
     * Stores the pulled switch object; getActivityHonorSwitchConfig returns a new default instance
     * while it is null.
     */
    private void pullActivityHonorSwitchConfig() {
        Publess.of(ActivityHonorSwitchConfig.class).pull()
                .subscribe(new Consumer<ActivityHonorSwitchConfig>() {
                    @Override
                    public void accept(ActivityHonorSwitchConfig activityHonorSwitchConfig) {
                        LogInjectManager.info("Inject_ZWConfigCoreCore$30", "accept", activityHonorSwitchConfig);
                        String msg = "queryActivityHonorSwitchConfig success" + activityHonorSwitchConfig;
                        Logger.info(TAG + "#[宿主]", msg);
                        ZWConfigCore.this.activityHonorSwitchConfig = activityHonorSwitchConfig;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LogInjectManager.info("Inject_ZWConfigCoreCore$31", "accept", throwable);
                        String msg = "queryActivityHonorSwitchConfig error->" + throwable;
                        Logger.error(TAG + "#[宿主]", msg);
                    }
                });
    }

    /**
     * Turns the pulled per-activity size limits into a map and hands it to the global activity
     * lifecycle callback.
     */
    private void pullAppQualityControlConfig() {
        Publess.of(AppQualityControlConfig.class).pull()
                .subscribe(new Consumer<AppQualityControlConfig>() {
                    @Override
                    public void accept(AppQualityControlConfig appQualityControlConfig) {
                        LogInjectManager.info("Inject_ZWConfigCoreCore$32", "accept", appQualityControlConfig);
                        String msg = "queryAppQualityControlConfig success" + appQualityControlConfig;
                        Logger.info(TAG + "#[宿主]", msg);
                        // A null config or an empty activitySizeConfig list ends the callback
                        // without touching the lifecycle callback's existing limits.
                        if (appQualityControlConfig == null || CommonUtils.isEmpty(appQualityControlConfig.getActivitySizeConfig())) {
                            return;
                        }
                        // A raw Map keyed by activity name with a Pair of max size and max tips as
                        // value; the type is what setActivityMaxSizes receives.
                        final Map activityMaxSizes = new HashMap<>();
                        for (ActivityConfigItem activityConfigItem : appQualityControlConfig.getActivitySizeConfig()) {
                            // Items with no activity name are skipped, since they could not be
                            // matched to any activity.
                            if (CommonUtils.isEmpty(activityConfigItem.getActivityName())) {
                                continue;
                            }
                            // If two items share a name, HashMap.put keeps the later one; for
                            // example two entries for one activity with sizes 3 then 5 leave 5.
                            activityMaxSizes.put(activityConfigItem.getActivityName(),
                                    new Pair<>(activityConfigItem.getMaxSize(), activityConfigItem.getMaxTips()));
                        }
                        // When every item was skipped the map is empty, and the lifecycle callback
                        // is not updated at all.
                        if (!CommonUtils.isEmpty(activityMaxSizes)) {
                            // The map is handed over through YYTaskExecutor instead of from inside
                            // the subscriber; the map is final so the Runnable can capture it.
                            YYTaskExecutor.execute(new Runnable() {
                                @Override
                                public void run() {
                                    LogInjectManager.info("Inject_ZWConfigCoreCore$32$1", "run");
                                    GlobleActivityManager.INSTANCE.getLifeCallback().setActivityMaxSizes(activityMaxSizes);
                                }
                            });
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LogInjectManager.info("Inject_ZWConfigCoreCore$33", "accept", throwable);
                        String msg = "queryAppQualityControlConfig error->" + throwable;
                        Logger.error(TAG + "#[宿主]", msg);
                    }
                });
    }

    /**
     * 拉取审核配置
     */
    private void pullAuditConfig() {
        // Pulls the audit config, keeps it in memory and mirrors it to MMKV so getZWAuditConfig
        // has a cached copy when the remote value has not arrived.
        Publess.of(ZWAuditConfigJson.class).pull()
                .subscribe(new Consumer<ZWAuditConfigJson>() {
                    @Override
                    public void accept(ZWAuditConfigJson auditConfigJson) {
                        LogInjectManager.info("Inject_ZWConfigCoreCore$4", "accept", auditConfigJson);
                        String msg = "getAuditConfig success->" + auditConfigJson;
                        Logger.info(TAG + "#[宿主]", msg);
                        if (auditConfigJson != null && auditConfigJson.data != null) {
                            // Setting the field first means in-memory readers see the new value
                            // even before the MMKV write below completes.
                            setAuditConfigJson(auditConfigJson.data);
                            //保存到本地
                            MMKV.defaultMMKV()
                                    .putString(AUDIT_CONFIG_KEY, JsonUtils.toJson(auditConfigJson.data))
                                    .apply();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LogInjectManager.info("Inject_ZWConfigCoreCore$5", "accept", throwable);
                        String msg = "getAuditConfig error->" + throwable;
                        Logger.warn(TAG + "#[宿主]", msg);
                    }
                });
    }

    /**
     * 拉取switch开关配置
     */
    private void pullSwitchConfig() {
        // Pulls the main switch config; it runs at Ready from initConfig and again after each
        // login.
        Publess.of(ZWSwitchConfigJson.class).pull()
                .subscribe(new Consumer<ZWSwitchConfigJson>() {
                    @Override
                    public void accept(ZWSwitchConfigJson switchConfigJson) {
                        LogInjectManager.info("Inject_ZWConfigCoreCore$6", "accept", switchConfigJson);
                        String msg = "getSwitchConfig success->" + switchConfigJson;
                        Logger.info(TAG + "#[宿主]", msg);
                        if (switchConfigJson != null && switchConfigJson.data != null) {
                            // The two class-verify flags are read back from the switchConfig field
                            // just set, copied into AppPreferences, and then a SwitchConfigEvent
                            // carrying the data is posted on AppEventBus.
                            setSwitchConfigJson(switchConfigJson.data);
                            AppPreferences.getInstance().putBoolean("key_class_verify_opt", switchConfig.classVerifyOpt);
                            AppPreferences.getInstance().putBoolean("key_class_verify_opt_use_koom", switchConfig.classVerifyOptUseKoom);
                            //（触发）发送switch配置改变事件
                            AppEventBus.getDefault().post(new SwitchConfigEvent(switchConfigJson.data));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        String msg = "getSwitchConfig error->" + throwable;
                        Logger.error(TAG + "#[宿主]", msg);
                    }
                });
    }

    /**
     * 拉取device level配置
     */
    private void pullDeviceLevelConfig() {
        // Pulls the device level config and stores its data part; a null wrapper or data leaves
        // the previous value.
        Publess.of(DeviceLevelConfigJson.class).pull()
                .subscribe(new Consumer<DeviceLevelConfigJson>() {
                    @Override
                    public void accept(DeviceLevelConfigJson deviceLevelConfigJson) {
                        LogInjectManager.info("Inject_ZWConfigCoreCore$16", "accept", deviceLevelConfigJson);
                        String msg = "queryDeviceLevelConfig success->" + deviceLevelConfigJson;
                        Logger.info(TAG + "#[宿主]", msg);
                        if (deviceLevelConfigJson != null && deviceLevelConfigJson.data != null) {
                            setDeviceLevelConfig(deviceLevelConfigJson.data);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LogInjectManager.info("Inject_ZWConfigCoreCore$17", "accept", throwable);
                        String msg = "queryDeviceLevelConfig error->" + throwable;
                        Logger.error(TAG + "#[宿主]", msg);
                    }
                });
    }

    /**
     * Same pattern for the channel broadcast switch; this callback and its error handler log only
     * through Logger, without LogInjectManager.
     */
    private void pullChannelBroadcastSwitchConfig() {
        Publess.of(ChannelBroadcastSwitchConfigJson.class).pull()
                .subscribe(new Consumer<ChannelBroadcastSwitchConfigJson>() {
                    @Override
                    public void accept(ChannelBroadcastSwitchConfigJson configJson) {
                        String msg = "queryChannelBroadcastSwitchConfigJson success->" + configJson;
                        Logger.info(TAG + "#[宿主]", msg);
                        if (configJson != null && configJson.data != null) {
                            setChannelBroadcastSwitchConfig(configJson.data);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        String msg = "queryChannelBroadcastSwitchConfigJson error->" + throwable;
                        Logger.error(TAG + "#[宿主]", msg);
                    }
                });
    }

    /**
     * 拉取大佬配置
     */
    private void pullGreatGodConfig() {
        // Pulls the great god config, then updates three places in order: the field, an
        // AppPreferences object under key_great_god_configs, and a GreatGodConfigEvent.
        Publess.of(ZWGreatGodSwitchConfigJson.class).pull()
                .subscribe(new Consumer<ZWGreatGodSwitchConfigJson>() {
                    @Override
                    public void accept(ZWGreatGodSwitchConfigJson config) {
                        LogInjectManager.info("Inject_ZWConfigCoreCore$18", "accept", config);
                        String msg = "queryGreatGodSwitchConfig success" + config;
                        Logger.info(TAG + "#[宿主]", msg);
                        if (null != config && null != config.data) {
                            // Writes the field directly rather than through setGreadGonConfig; the
                            // effect is the same assignment.
                            ZWConfigCore.this.greatGodConfig = config.data;
                            AppPreferences.getInstance().putObject("key_great_god_configs", config.data);
                            // Posted after the field is set, so a listener that reads
                            // getGreadGodConfig while handling the event sees the new value.
                            AppEventBus.getDefault().post(new GreatGodConfigEvent(config.data));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LogInjectManager.info("Inject_ZWConfigCoreCore$19", "accept", throwable);
                        String msg = "queryGreatGodSwitchConfig error->" + throwable;
                        Logger.error(TAG + "#[宿主]", msg);
                    }
                });
    }

    /**
     * 域名拉取
     */
    private void pullDomainConfig() {
        // Pulls the domain config, stores it and pushes separate HTTP and WebView enable flags
        // into DomainSwitchManager.
        Publess.of(DomainConfigJson.class).pull()
                .subscribe(new Consumer<DomainConfigJson>() {
                    @Override
                    public void accept(DomainConfigJson domainConfigJson) {
                        LogInjectManager.info("Inject_ZWConfigCoreCore$36", "accept", domainConfigJson);
                        String msg = "queryDomainConfig success->" + domainConfigJson;
                        Logger.info(TAG + "#[宿主]", msg);
                        if (domainConfigJson != null && domainConfigJson.data != null) {
                            setDomainConfig(domainConfigJson.data);
                            // Each channel is enabled only when both the master flag and its own
                            // flag are true: master true and http false gives false, master false
                            // and http true also gives false.
                            if (domainConfigJson.data.getHttp() != null) {
                                DomainSwitchManager.INSTANCE.setHttpEnabled(
                                        domainConfigJson.data.getEnable()
                                                && domainConfigJson.data.getHttp().getEnable());
                            }
                            // When the webview section is missing, DomainSwitchManager's WebView
                            // flag is not touched and keeps its earlier state; the same holds for
                            // the http section above.
                            if (domainConfigJson.data.getWebview() != null) {
                                DomainSwitchManager.INSTANCE.setWebviewEnabled(
                                        domainConfigJson.data.getEnable()
                                                && domainConfigJson.data.getWebview().getEnable());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LogInjectManager.info("Inject_ZWConfigCoreCore$37", "accept", throwable);
                        String msg = "queryDomainConfig error->" + throwable;
                        Logger.error(TAG + "#[宿主]", msg);
                    }
                });
    }

    /**
     * 图片下载配置
     */
    private void pullImageDownloadConfig() {
        // Stores the image download config data; getImageDownloadConfig returns a new default
        // object while the field is null.
        Publess.of(ImageDownloadConfigJson.class).pull()
                .subscribe(new Consumer<ImageDownloadConfigJson>() {
                    @Override
                    public void accept(ImageDownloadConfigJson imageDownloadConfigJson) {
                        LogInjectManager.info("Inject_ZWConfigCoreCore$40", "accept", imageDownloadConfigJson);
                        String msg = "queryImageDownloadConfig success->" + imageDownloadConfigJson;
                        Logger.info(TAG + "#[宿主]", msg);
                        if (imageDownloadConfigJson != null && imageDownloadConfigJson.data != null) {
                            setImageDownloadConfig(imageDownloadConfigJson.data);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LogInjectManager.info("Inject_ZWConfigCoreCore$41", "accept", throwable);
                        String msg = "queryDomainConfig error->" + throwable;
                        Logger.error(TAG + "#[宿主]", msg);
                    }
                });
    }

    /**
     * Public, so it can be re-run outside initConfig; the pulled object itself, not a data part,
     * is stored when non-null.
     */
    public void pullWebViewCacheConfig() {
        Publess.of(WebViewCacheConfig.class).pull()
                .subscribe(new Consumer<WebViewCacheConfig>() {
                    @Override
                    public void accept(WebViewCacheConfig webViewCacheConfig) {
                        String msg = "queryWebViewCacheConfig success->" + webViewCacheConfig;
                        Logger.info(TAG + "#[宿主]", msg);
                        if (webViewCacheConfig != null) {
                            setWebViewCacheConfig(webViewCacheConfig);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LogInjectManager.info("Inject_ZWConfigCoreCore$11", "accept", throwable);
                        String msg = "queryWebViewCacheConfig error->" + throwable;
                        Logger.error(TAG + "#[宿主]", msg);
                    }
                });
    }

    /**
     * 拉取强制刷新的url
     */
    private void pullForceRefreshUrlConfig() {
        // Pulls the list of URLs marked for forced refresh and keeps the whole wrapper object when
        // it is non-null.
        Publess.of(ForceRefreshUrlConfigJson.class).pull()
                .subscribe(new Consumer<ForceRefreshUrlConfigJson>() {
                    @Override
                    public void accept(ForceRefreshUrlConfigJson forceRefreshUrlList) {
                        LogInjectManager.info("Inject_ZWConfigCoreCore$34", "accept", forceRefreshUrlList);
                        String msg = "queryForceRefreshUrlList success" + forceRefreshUrlList;
                        Logger.info(TAG + "#[宿主]", msg);
                        if (forceRefreshUrlList != null) {
                            ZWConfigCore.this.forceRefreshUrlConfig = forceRefreshUrlList;
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LogInjectManager.info("Inject_ZWConfigCoreCore$35", "accept", throwable);
                        String msg = "queryForceRefreshUrlList error->" + throwable;
                        Logger.error(TAG + "#[宿主]", msg);
                    }
                });
    }


    /**
     * Public pull of the web log config; only the wrapper is null-checked, so a null data part is
     * stored and getWebLogConfig then returns a new default.
     */
    public void pullWebLogConfig() {
        Publess.of(WebLogConfigJson.class).pull()
                .subscribe(new Consumer<WebLogConfigJson>() {
                    @Override
                    public void accept(WebLogConfigJson webViewLogConfig) {
                        LogInjectManager.info("Inject_ZWConfigCoreCore$12", "accept", webViewLogConfig);
                        String msg = "queryWebViewLogConfig success->" + webViewLogConfig;
                        Logger.info(TAG + "#[宿主]", msg);
                        if (webViewLogConfig != null) {
                            setWebLogConfig(webViewLogConfig.data);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LogInjectManager.info("Inject_ZWConfigCoreCore$13", "accept", throwable);
                        String msg = "queryWebViewLogConfig error->" + throwable;
                        Logger.error(TAG + "#[宿主]", msg);
                    }
                });
    }

    /**
     * web页面超时拉取
     */
    public void pullWebViewTimeoutConfig() {
        // Public pull of the WebView timeout config; a non-null result replaces the field, and the
        // getter returns it without a default.
        Publess.of(WebViewTimeoutConfig.class).pull()
                .subscribe(new Consumer<WebViewTimeoutConfig>() {
                    @Override
                    public void accept(WebViewTimeoutConfig webViewTimeoutConfig) {
                        String msg = "queryWebViewTimeoutConfig success->" + webViewTimeoutConfig;
                        Logger.info(TAG + "#[宿主]", msg);
                        if (webViewTimeoutConfig != null) {
                            setWebViewTimeoutConfig(webViewTimeoutConfig);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LogInjectManager.info("Inject_ZWConfigCoreCore$15", "accept", throwable);
                        String msg = "queryWebViewTimeoutConfig error->" + throwable;
                        Logger.error(TAG + "#[宿主]", msg);
                    }
                });
    }

    /**
     * 云游戏配置拉取
     */
    private void pullCloudGameConfig() {
        // Stores the pulled cloud game switch object when non-null; getCloudGameConfig returns the
        // field as it is, possibly null.
        Publess.of(CloudGameSwitchConfig.class).pull()
                .subscribe(new Consumer<CloudGameSwitchConfig>() {
                    @Override
                    public void accept(CloudGameSwitchConfig cloudGameSwitchConfig) {
                        LogInjectManager.info("Inject_ZWConfigCoreCore$38", "accept", cloudGameSwitchConfig);
                        String msg = "queryCloudGameConfig success->" + cloudGameSwitchConfig;
                        Logger.info(TAG + "#[宿主]", msg);
                        if (cloudGameSwitchConfig != null) {
                            setCloudGameConfig(cloudGameSwitchConfig);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LogInjectManager.info("Inject_ZWConfigCoreCore$39", "accept", throwable);
                        String msg = "queryDomainConfig error->" + throwable;
                        Logger.error(TAG + "#[宿主]", msg);
                    }
                });
    }

    /**
     * Pulls the market audit config into its own field; this is separate from the audit config and
     * has no MMKV fallback.
     */
    private void pullMarketAuditConfig() {
        Publess.of(ZWMarketAuditConfigJson.class).pull()
                .subscribe(new Consumer<ZWMarketAuditConfigJson>() {
                    @Override
                    public void accept(ZWMarketAuditConfigJson auditConfigJson) {
                        LogInjectManager.info("Inject_ZWConfigCoreCore$44", "accept", auditConfigJson);
                        String msg = "getAuditConfig success->" + auditConfigJson;
                        Logger.info(TAG + "#[宿主]", msg);
                        if (auditConfigJson != null && auditConfigJson.data != null) {
                            setMarketAuditConfig(auditConfigJson.data);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LogInjectManager.info("Inject_ZWConfigCoreCore$45", "accept", throwable);
                        String msg = "getAuditConfig error->" + throwable;
                        Logger.warn(TAG + "#[宿主]", msg);
                    }
                });
    }

    /**
     * Pulls the red package config; it runs at Ready and again after each login, and a failure is
     * logged as a warning with the old value kept.
     */
    private void pullRedPackageConfig() {
        Publess.of(RedPackageConfigJson.class).pull()
                .subscribe(new Consumer<RedPackageConfigJson>() {
                    @Override
                    public void accept(RedPackageConfigJson redPackageConfigJson) {
                        LogInjectManager.info("Inject_ZWConfigCoreCore$46", "accept", redPackageConfigJson);
                        String msg = "queryRedPackageConfig success->" + redPackageConfigJson;
                        Logger.info(TAG + "#[宿主]", msg);
                        if (redPackageConfigJson != null && redPackageConfigJson.data != null) {
                            setRedPackageConfig(redPackageConfigJson.data);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LogInjectManager.info("Inject_ZWConfigCoreCore$47", "accept", throwable);
                        String msg = "queryRedPackageConfig error->" + throwable;
                        Logger.warn(TAG + "#[宿主]", msg);
                    }
                });
    }

    /**
     * Stores a non-null voice live config; both its setter and getter log this instance's
     * hashCode, which shows in logs which instance was read or written.
     */
    private void pullVoiceLiveConfig() {
        Publess.of(VoiceLiveConfig.class).pull()
                .subscribe(new Consumer<VoiceLiveConfig>() {
                    @Override
                    public void accept(VoiceLiveConfig voiceLiveConfig) {
                        LogInjectManager.info("Inject_ZWConfigCoreCore$48", "accept", voiceLiveConfig);
                        String msg = "queryVoiceLiveConfig success->" + voiceLiveConfig;
                        Logger.info(TAG + "#[宿主]", msg);
                        if (voiceLiveConfig != null) {
                            setVoiceLiveConfig(voiceLiveConfig);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LogInjectManager.info("Inject_ZWConfigCoreCore$49", "accept", throwable);
                        String msg = "queryVoiceLiveConfig error->" + throwable;
                        Logger.error(TAG + "#[宿主]", msg);
                    }
                });
    }

    /**
     * Pulled first in the Ready batch; a non-null data part is stored through
     * setProtocolAspectConfig.
     */
    private void pullProtocolAspectConfig() {
        Publess.of(ProtocolAspectConfigPubless.class).pull()
                .subscribe(new Consumer<ProtocolAspectConfigPubless>() {
                    @Override
                    public void accept(ProtocolAspectConfigPubless config) {
                        LogInjectManager.info("Inject_ZWConfigCoreCore$2", "accept", config);
                        String msg = "queryProtocolAspectConfig success->" + config;
                        Logger.info(TAG + "#[宿主]", msg);
                        // The data part is reached through getData() here, where the other pulls
                        // read a public data field.
                        if (config != null && config.getData() != null) {
                            ZWConfigCore.this.setProtocolAspectConfig(config.getData());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LogInjectManager.info("Inject_ZWConfigCoreCore$3", "accept", throwable);
                        String msg = "queryProtocolAspectConfig error->" + throwable;
                        Logger.warn(TAG + "#[宿主]", msg);
                    }
                });
    }

    /**
     * Hands a callback to BosImageHelper.runWhenReady; the WebP image setup happens when that
     * helper invokes it, not necessarily during this call.
     */
    private void fetchBosImageConfig() {
        Logger.info(TAG + "#[宿主]", "fetchBosImageConfig");
        BosImageHelper.INSTANCE.runWhenReady(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                // Passes the helper's config to WebpImageManager together with an empty list as
                // the second argument.
                WebpImageManager.getInstance().setImageConfig(BosImageHelper.INSTANCE.getConfig(), Collections.emptyList());
                // The callback implements Kotlin's Function0<Unit> from Java and returns null in
                // place of Unit.
                return null;
            }
        });
    }

    @Override
    public void setSwitchConfigJson(SwitchConfig switchConfig) {
        this.switchConfig = switchConfig;
    }

    @Override
    public SwitchConfig getZWSwitchConfig() {
        // While the switch config has not arrived, each call returns a new default SwitchConfig,
        // so changes made to that object by a caller are not kept.
        return switchConfig == null ? new SwitchConfig() : switchConfig;
    }

    @Override
    public void setAPMConfigJson(com.yy.dreamer.statisticmonitor.config.SwitchConfig apmConfig) {
        this.apmConfig = apmConfig;
    }

    @Override
    public com.yy.dreamer.statisticmonitor.config.SwitchConfig getAPMConfig() {
        // A null config and a disabled one are treated alike: when enable is false the caller gets
        // a new default object, not the stored one.
        return (apmConfig == null || !apmConfig.getEnable()) ? new com.yy.dreamer.statisticmonitor.config.SwitchConfig() : apmConfig;
    }

    /**
     * Returns null until setPerfConfig has been called; no default is built here.
     */
    @Nullable
    @Override
    public PerformanceConfig getPerformanceConfig() {
        return performanceConfig;
    }

    @Override
    public void setDeviceLevelConfig(DeviceLevelConfig deviceLevelConfig) {
        this.deviceLevelConfig = deviceLevelConfig;
    }

    @Override
    public CloudGameSwitchConfig getCloudGameConfig() {
        return cloudGameConfig;
    }

    @Override
    public DeviceLevelConfig getDeviceLevelConfig() {
        return deviceLevelConfig;
    }

    @Override
    public void setChannelBroadcastSwitchConfig(ChannelBroadcastSwitchConfig channelBroadcastSwitchConfig) {
        this.channelBroadcastSwitchConfig = channelBroadcastSwitchConfig;
    }

    @Override
    public ChannelBroadcastSwitchConfig getChannelBroadcastSwitchConfig() {
        return channelBroadcastSwitchConfig;
    }

    @Override
    public void setDomainConfig(DomainConfig domainConfig) {
        this.domainConfig = domainConfig;
    }

    @Override
    public DomainConfig getDomainConfig() {
        return domainConfig;
    }

    @Override
    public void setCloudGameConfig(CloudGameSwitchConfig cloudGameConfig) {
        this.cloudGameConfig = cloudGameConfig;
    }

    /**
     * Returns a new default while the field is null, which includes the case where
     * pullWebLogConfig stored a null data part.
     */
    @Override
    public WebLogConfig getWebLogConfig() {
        return webLogConfig == null ? new WebLogConfig() : webLogConfig;
    }

    @Override
    public void setWebLogConfig(WebLogConfig webLogConfig) {
        this.webLogConfig = webLogConfig;
    }

    @Override
    public void setWebViewCacheConfig(WebViewCacheConfig webViewCacheConfig) {
        this.webViewCacheConfig = webViewCacheConfig;
    }

    @Override
    public ForceRefreshUrlConfigJson getForceFefreshUrlConfig() {
        return forceRefreshUrlConfig;
    }

    @Override
    public VoiceLiveConfig getVoiceLiveConfig() {
        // Logs on every read, tagging the line with this instance's hashCode.
        Logger.info(TAG + "(" + hashCode() + ")" + "#[宿主]", "getVoiceLiveConfig: " + voiceLiveConfig);
        return voiceLiveConfig == null ? new VoiceLiveConfig() : voiceLiveConfig;
    }

    @Override
    public void setVoiceLiveConfig(VoiceLiveConfig voiceLiveConfig) {
        this.voiceLiveConfig = voiceLiveConfig;
        Logger.info(TAG + "(" + hashCode() + ")" + "#[宿主]", "setVoiceLiveConfig: " + voiceLiveConfig);
    }

    @Override
    public WebOrNativeConfig getWebOrNativeConfig() {
        return webOrNativeConfig == null ? new WebOrNativeConfig() : webOrNativeConfig;
    }

    /**
     * Besides storing the config, passes it to LogAspectManager, so the aspect logging takes
     * effect at once; a null argument is passed on as well.
     */
    @Override
    public void setLogAspectConfig(LogAspectConfig logAspectConfig) {
        this.logAspectConfig = logAspectConfig;
        LogAspectManager.setConfig(logAspectConfig);
    }

    @Override
    public LogAspectConfig getLogAspectConfig() {
        return logAspectConfig == null ? new LogAspectConfig() : logAspectConfig;
    }

    @Override
    public void setProtocolAspectConfig(ProtocolAspectConfig config) {
        this.protocolAspectConfig = config;
    }

    /**
     * Builds a new default ProtocolAspectConfig on each call while the pulled value is missing.
     */
    @Override
    public ProtocolAspectConfig getProtocolAspectConfig() {
        return protocolAspectConfig == null ? new ProtocolAspectConfig() : protocolAspectConfig;

    }

    @Override
    public AvatarUploadConfig getAvatarUploadConfig() {
        return avatarUploadConfig;
    }

    @Override
    public CustomWebviewConfig getCustomWebviewConfig() {
        return customWebviewConfig;
    }

    @Override
    public WebViewCacheConfig getWebViewCacheConfig() {
        return webViewCacheConfig;
    }

    /**
     * Returns a new default market audit config while none has been pulled.
     */
    @Override
    public MarketAuditConfig getMarketAuditConfig() {
        return marketAuditConfig == null ? new MarketAuditConfig() : marketAuditConfig;
    }

    @Override
    public void setMarketAuditConfig(MarketAuditConfig marketAuditConfig) {
        this.marketAuditConfig = marketAuditConfig;
    }

    @Override
    public RedPackageConfig getRedPackageConfig() {
        return redPackageConfig == null ? new RedPackageConfig() : redPackageConfig;
    }

    @Override
    public void setRedPackageConfig(RedPackageConfig redPackageConfig) {
        this.redPackageConfig = redPackageConfig;
    }

    @Override
    public ActivityHonorSwitchConfig getActivityHonorSwitchConfig() {
        return activityHonorSwitchConfig == null ? new ActivityHonorSwitchConfig() : activityHonorSwitchConfig;
    }

    /**
     * Sets up config loading: fetches the upload-type helper data at once and defers every remote
     * pull until Publess reports Ready.
     */
    @Override
    public void initConfig() {
        NotSupportUploadTypeHelper.INSTANCE.getData();
        // The pulls run inside this subscriber, so each emission of Ready starts the whole batch;
        // other states are only logged.
        Publess.state.subscribe(new Consumer<Publess.State>() {
            @Override
            public void accept(Publess.State state) {
                LogInjectManager.info("Inject_ZWConfigCoreCore$1", "accept", state);
                String msg = "initConfig state->" + state;
                Logger.info(TAG + "#[宿主]", msg);
                if (state == Publess.State.Ready) {
                    // The protocol aspect config is pulled before the others; the listed calls
                    // start their own subscriptions and do not wait for each other.
                    pullProtocolAspectConfig();
                    BroFilterManager.INSTANCE.loadConfig();
                    pullAuditConfig();
                    pullGreatGodConfig();
                    pullSwitchConfig();
                    pullApmConfig();
                    pullDeviceLevelConfig();
                    pullLoginIconConfig();
                    pullHomeTopTabDataConfig();
                    // Some configs are loaded by other helpers in the same batch; their results
                    // are not stored in this class.
                    AudioFilterBssConfig.pullConfigOnPublessReady();
                    pullHistoryAccountConfig();
                    pullDomainConfig();
                    pullWebViewCacheConfig();
                    pullWebLogConfig();
                    pullImageDownloadConfig();
                    // Image config fetching is set up here too, alongside this class's own image
                    // download pull on the line before.
                    com.yy.dreamer.image.ImageConfigFetcher.INSTANCE.init();
                    pullForceRefreshUrlConfig();
                    pullWebViewTimeoutConfig();
                    pullCloudGameConfig();
                    pullMarketAuditConfig();
                    pullRedPackageConfig();
                    pullVoiceLiveConfig();
                    pullColorNickConfig();
                    pullAvatarUploadConfig();
                    pullCustomWebviewConfig();
                    // Only registers a deferred callback; the image config is applied once
                    // BosImageHelper invokes it.
                    fetchBosImageConfig();
                    pullWebOrNativeConfig();
                    pullActivityHonorSwitchConfig();
                    pullAppQualityControlConfig();
                    // SO-loading and voice noble configs are also started only after Ready,
                    // through their own loaders.
                    SoLoadProxy.loadConfig();
                    VoiceNobleConfigLoader.init();
                }
            }
        });
    }

    /**
     * Ignores the argument; getLeaveChannelConfig always builds a new default instead of returning
     * anything stored.
     */
    @Override
    public void setLeaveChannelConfig(LeaveChannelConfig e) {
    }

    /**
     * Returns a new LeaveChannelConfig on every call, since no value is kept.
     */
    @Override
    public LeaveChannelConfig getLeaveChannelConfig() {
        return new LeaveChannelConfig();
    }

    @Override
    public TiebaInsertLiveLazyLoadConfig getTiebaInsertLiveLazyLoadConfig() {
        return new TiebaInsertLiveLazyLoadConfig();
    }

    @Override
    public void setTiebaInsertLiveLazyLoadConfig(TiebaInsertLiveLazyLoadConfig tiebaInsertLiveLazyLoadConfig) {

    }

    @Override
    public void setConfessionConfig(ConfessionTextConfig confessionConfig) {
        this.confessionConfig = confessionConfig;
    }

    @Override
    public ConfessionTextConfig getConfessionConfig() {
        return confessionConfig;
    }

    @Override
    public void setConfessionWallConfig(ConfessionWallConfig confessionWallConfig) {

    }

    /**
     * Always returns null, and setConfessionWallConfig stores nothing, so callers must handle
     * null.
     */
    @Override
    public ConfessionWallConfig getConfessionWallConfig() {
        return null;
    }

    /**
     * Reads the package-private flag that setIsNeedCheck writes; false until set.
     */
    @Override
    public boolean getIsNeedCheck() {
        return needCheck;
    }


    /**
     * Logs the new value before storing it, so each change shows in logs.
     */
    @Override
    public void setIsNeedCheck(boolean isNeedCheck) {
        String msg = "isNeedCheck=" + isNeedCheck;
        Logger.info(TAG + "#[宿主]", msg);
        needCheck = isNeedCheck;
    }

    @Override
    public void setGiftConfig(GiftWallConfig giftConfig) {
        this.giftConfig = giftConfig;
    }

    /**
     * Falls back to a new GiftWallConfig built with a fixed title string each time no gift config
     * is set.
     */
    @Override
    public GiftWallConfig getGiftConfig() {
        return giftConfig != null ? giftConfig : new GiftWallConfig("礼物");
    }

    /**
     * A null argument is ignored, so once set, the IM safe config cannot be cleared through this
     * setter.
     */
    @Override
    public void setImGiftConfig(ImSafeConfig imGiftConfig) {
        if (imGiftConfig != null) {
            imSafeConfig = imGiftConfig;
        }
    }

    @Override
    public ImSafeConfig getImSafeConfig() {
        return imSafeConfig;
    }

    @Override
    public void setDefaultSearchHint(SearchHintConfig defaultConfigEntity) {
        defaultSearchHint = defaultConfigEntity;
    }

    @Override
    public SearchHintConfig getDefaultSearchHint() {
        return defaultSearchHint;
    }

    /**
     * Requests the single default key through getConfig, yielding the same Observable type.
     */
    @Override
    public Observable<BaseResponseBean> getDefaultConfig() {
        return getConfig(getDefaultKey());
    }

    @Override
    public String getDefaultKey() {
        return "ent_announce_content_default";
    }

    @Override
    public void setHomeTopTabConfig(HomeTopTabConfig e) {

    }

    @Override
    public HomeTopTabConfig getHomeTopTabConfig() {
        return null;
    }

    /**
     * Joins the keys with commas and requests them in one call, for example keys "a" and "b" give
     * "a,b" after the trailing comma is removed.
     */
    @Override
    public Observable<BaseResponseBean> getConfig(String... configKeys) {
        StringBuilder params = new StringBuilder();
        // Each key is followed by a comma, so the built string always ends with one extra comma
        // when at least one key was given.
        for (String key : configKeys) {
            params.append(key);
            params.append(",");
        }
        // With zero keys the builder is empty and deleting a character would fail, so the trailing
        // comma is removed only when a key exists; an empty string is then sent.
        if (configKeys.length >= 1) {
            params.deleteCharAt(params.toString().length() - 1);
        }
        // Creates the ConfigApi service at the server prefix from ConfigUrlProvider on each call
        // and returns its Observable; the request is made when a caller subscribes.
        return HttpServiceManager.getInstance().create(ConfigUrlProvider.INSTANCE.getPrefixServerOther(), ConfigApi.class).getConfig(params.toString());
    }

    /**
     * Reads only the in-memory field: before the pull finishes, or before getZWAuditConfig loads
     * the MMKV copy, this returns FALSE.
     */
    @Override
    public Boolean isZWAudit() {
        return (auditConfig != null) ? auditConfig.auditSwitch : Boolean.FALSE;
    }

    /**
     * Falls back in two steps: the pulled value, then the MMKV copy, then a new default
     * AuditConfig.
     */
    @Override
    public AuditConfig getZWAuditConfig() {
        // While the field stays null, for example with no cached JSON, each call reads MMKV again.
        if (auditConfig == null) {
            //如果云控未返回，从本地读取缓存
            loadLocalAuditConfig();
        }
        return auditConfig == null ? new AuditConfig() : auditConfig;
    }

    @Override
    public void setAuditConfigJson(AuditConfig auditConfig) {
        this.auditConfig = auditConfig;
    }

    @Override
    public WebViewTimeoutConfig getWebViewTimeoutConfig() {
        return webViewTimeoutConfig;
    }

    @Override
    public void setWebViewTimeoutConfig(WebViewTimeoutConfig webViewTimeoutConfig) {
        this.webViewTimeoutConfig = webViewTimeoutConfig;
    }

    /**
     * Same field that pullGreatGodConfig writes, so a later pull replaces a value set here.
     */
    @Override
    public void setGreadGonConfig(GreatGodConfig config) {
        this.greatGodConfig = config;
    }

    @Override
    public GreatGodConfig getGreadGodConfig() {
        return greatGodConfig;
    }

    @Override
    public void setImageDownloadConfig(ImageDownloadConfig config) {
        this.imageDownloadConfig = config;
    }

    /**
     * Returns a new default object while nothing has been pulled.
     */
    @Override
    public ImageDownloadConfig getImageDownloadConfig() {
        return imageDownloadConfig != null ? imageDownloadConfig : new ImageDownloadConfig();
    }

    @BusEvent
    public void onLoginSucceed(LoginSucceedEvent eventArgs) {
        String msg = "onLoginSucceedEventArgs uid = %s";
        Logger.info(TAG + "#[宿主]", msg, eventArgs.getUid());
        // Only these two configs are refreshed on login; the rest keep the values from the Ready
        // batch.
        pullSwitchConfig();
        pullRedPackageConfig();
    }

    /**
     * Creates the ConfigEventBinder once and binds this instance to it; it is called from the
     * constructor.
     */
    @Override
    public void onEventBind() {
        // The null check lets a later call reuse the existing binder instead of making a second
        // one.
        if (null == eventBinder) {
            eventBinder = new ConfigEventBinder();
        }
        eventBinder.bindEvent(this);
    }

    /**
     * Unbinds only if a binder exists, but releases ConfigEventManager in every case.
     */
    @Override
    public void onEventUnBind() {
        if (null != eventBinder) {
            eventBinder.unBindEvent();
        }
        ConfigEventManager.INSTANCE.release();
    }

    /**
     * Restores auditConfig from the JSON that pullAuditConfig saved in MMKV.
     */
    private void loadLocalAuditConfig() {
        // An empty string is the default when the key is absent, so a missing entry takes the
        // empty-check path below.
        String localJson = MMKV.defaultMMKV().getString(AUDIT_CONFIG_KEY, "");
        // No cached JSON leaves auditConfig null, and getZWAuditConfig then returns a new default.
        if (!CommonUtils.isEmpty(localJson)) {
            try {
                Logger.info("ZWConfigCoreCore" + "#[宿主]", "loadLocalAuditConfig localJson = %s", localJson);
                // A parse failure is caught and logged, leaving the field unchanged so the default
                // is used.
                auditConfig = JsonUtils.fromJson(localJson, AuditConfig.class);
            } catch (Exception e) {
                Logger.error("ZWConfigCoreCore" + "#[宿主]", "loadLocalAuditConfig", e);
            }
        }
    }

    /**
     * Returns the flag from the history-account pull, or false before it arrives.
     */
    @Override
    public boolean isNeedQueryHistoryAccount() {
        return needQueryHistoryAccount;
    }

    /**
     * Returns true until a pulled colour-nickname config sets it from the shimmer flag.
     */
    @Override
    public boolean getIsNeedShowColorNick() {
        return showColorNick;
    }

    /**
     * Returns the name Publess reports for the given config class.
     */
    private <T> String getClassName(Class<T> cls) {
        return Publess.of(cls).getName();

    }

    /**
     * Logs the display refresh rate, stores the performance config and then tries to initialise
     * Mooner from it.
     */
    @Override
    public void setPerfConfig(PerformanceConfig perfConfig) {
        try {
            // Reading the display is wrapped in a catch of Throwable, so any failure there is only
            // logged and the config is still stored.
            Display display = DisplayHelper.getDefaultDisplay((WindowManager) BasicConfig.getInstance().getAppContext().getSystemService(Context.WINDOW_SERVICE));
            float refreshRate = display.getRefreshRate();
            Logger.info(TAG + "#[宿主]", "refreshRate: " + refreshRate);
        } catch (Throwable throwable) {
            Logger.error(TAG + "#[宿主]", "refreshRate error: ", throwable);
        }
        // Must be stored before initMooner, which reads the field rather than the argument.
        this.performanceConfig = perfConfig;
        initMooner();
    }

    private void initMooner() {
        // Every condition must hold: a config, not yet initialised, oomProtect on, and a non-null
        // apiDisable list that lacks this device's SDK level; for example apiDisable [28] on SDK
        // 28 skips it, while on SDK 30 it proceeds.
        if (performanceConfig != null && !mSpongeInited && performanceConfig.getOomProtect() && performanceConfig.getApiDisable() != null && !performanceConfig.getApiDisable().contains(Build.VERSION.SDK_INT)) {
            Logger.info(TAG + "#[宿主]", "initMSponge");
            Mooner mooner = Mooner.INSTANCE;
            // The logging callback is hooked only when Mooner reports it is not yet initialised;
            // initMSponge below runs in either case.
            if (!mooner.isInit()) {
                mooner.hook(new MoonerCallback() {
                    @Override
                    public void error(String tag, String msg) {
                        LogInjectManager.info("Inject_ZWConfigCoreCore$52", "error", tag, msg);
                        Logger.error(tag + "#[宿主]", msg);
                    }

                    @Override
                    public void info(String tag, String msg) {
                        LogInjectManager.info("Inject_ZWConfigCoreCore$52", "info", tag, msg);
                        Logger.info(tag + "#[宿主]", msg);
                    }
                });
            }
            // Mooner's callbacks forward its error and info messages to this app's Logger,
            // appending the same tag suffix used elsewhere here.
            mooner.initMSponge();
            // Set after initMSponge returns, which keeps later calls from running this block
            // again.
            mSpongeInited = true;
        }
    }

}
