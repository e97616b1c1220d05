// Stand-in for the registry the Sniper "Darts" annotation processor generated for the dreamerframework
// module: every @DartsRegister class of the app, by the binary name of the interface it is registered
// for. Classes are found by name when first asked for (a Kotlin object gives its INSTANCE, any other class
// a new instance made with its no-argument constructor), so a class that is not in the build is simply
// not found.
package com.yy.android.sniper.apt.darts;

import com.yy.android.sniper.api.darts.DartsFactory;

import java.util.HashMap;
import java.util.Map;

public class dreamerframework$$$DartsFactory$$$proxy implements DartsFactory {

    // {interface, implementation}
    private static final String[][] REGISTERED = {
        {"com.garvato.core.fpsstat.IFpsStatCore", "com.yy.mobile.dreamer.baseapi.impl.FPSCalStatCoreImpl"},
        {"com.yy.minlib.fake.publicchat.IFakePublicChatService", "com.yy.minlib.fake.publicchat.StubPublicChatService"},
        {"com.yy.minlib.statistics.core.IRoomBackgroundSamplingCore", "com.yy.dreamer.statisticmonitor.biz.completionrate.RoomBackgroundSamplingCore"},
        {"com.yy.mobile.core.ICoreTest", "com.yy.mobile.core.CoreTest"},
        {"com.yy.mobile.dreamer.baseapi.common.AppInjects$MobileInfo", "com.yy.mobile.dreamer.baseapi.common.MobileAppConfig"},
        {"com.yy.mobile.dreamer.baseapi.common.AppInjects$PackageInfo", "com.yy.mobile.dreamer.baseapi.common.PackageConfig"},
        {"com.yy.mobile.dreamer.baseapi.common.DreamerInjects$DreamerConfig", "com.yy.mobile.dreamer.baseapi.common.DreamerConfigImpl"},
        {"com.yy.mobile.dreamer.baseapi.common.HeaderInjects$HttpHeader", "com.yy.mobile.dreamer.baseapi.common.HttpHeaderConfig"},
        {"com.yy.mobile.dreamer.baseapi.common.HeaderInjects$PbHeader", "com.yy.mobile.dreamer.baseapi.common.PbHeaderConfig"},
        {"com.yy.mobile.dreamer.baseapi.common.SdkInjects$AppCodeConfig", "com.yy.mobile.dreamer.baseapi.common.LinkCenterConfig"},
        {"com.yy.mobile.dreamer.baseapi.common.SdkInjects$DreamerAppId", "com.yy.mobile.dreamer.baseapi.common.FeedbackAppConfig"},
        {"com.yy.mobile.dreamer.baseapi.common.SdkInjects$ProductKeys", "com.yy.mobile.dreamer.baseapi.common.HiidoAppConfig"},
        {"com.yy.mobile.dreamer.baseapi.common.SdkInjects$Push$PushAppCredentials", "com.yy.mobile.dreamer.baseapi.common.MiPushConfig"},
        {"com.yy.mobile.dreamer.baseapi.common.SdkInjects$Push$PushAppId", "com.yy.mobile.dreamer.baseapi.common.HonorPushAppConfig"},
        {"com.yy.mobile.dreamer.baseapi.common.SdkInjects$Push$PushAppKey", "com.yy.mobile.dreamer.baseapi.common.OppoPushConfig"},
        {"com.yy.mobile.dreamer.baseapi.common.SdkInjects$Push$PushAppKeyPair", "com.yy.mobile.dreamer.baseapi.common.MeizuPushConfig"},
        {"com.yy.mobile.dreamer.baseapi.common.SdkInjects$Push$PushCredentials", "com.yy.mobile.dreamer.baseapi.common.HuaweiPushConfig"},
        {"com.yy.mobile.dreamer.baseapi.common.SdkInjects$Push$PushKeyOnly", "com.yy.mobile.dreamer.baseapi.common.GtPushAppConfig"},
        {"com.yy.mobile.dreamer.baseapi.common.SdkInjects$SceneConfig", "com.yy.mobile.dreamer.baseapi.common.LiveKitConfig"},
        {"com.yy.mobile.dreamer.baseapi.common.SdkInjects$ShareAppConfig", "com.yy.mobile.dreamer.baseapi.common.GslbAppConfig"},
        {"com.yy.mobile.framework.unionapi.ICommonHandlerThread", "com.yy.mobile.core.DreamerCommonThreadImpl"},
        {"com.yy.mobile.framework.unionapi.IWXAppidCore", "com.yy.mobile.core.DreamerWXAppidCore"},
        {"com.yy.mobile.plugin.homeapi.core.IAdPosMonitorCore", "com.yy.mobile.dreamer.baseapi.impl.AdPosMonitorImp"},
        {"com.yy.mobile.plugin.homeapi.core.IHomeCore", "com.yy.mobile.dreamer.baseapi.impl.HomeCoreImpl"},
        {"com.yy.mobile.plugin.homepage.core.live.livecore.IHomepageLiveCore", "com.yy.mobile.dreamer.baseapi.impl.IHomepageLiveCoreImpl"},
        {"com.yy.mobile.privacy.PrivacyApi", "com.yy.mobile.privacy.PrivacyApiImpl"},
        {"com.yy.mobile.util.activity.IActivityManagerCore", "com.yy.mobile.core.DreamerActivityManagerCoreImpl"},
        {"com.yy.mobile.ylink.bridge.coreapi.DreamerNavigationUtilApi", "com.yy.dreamer.home.DreamerNavigationUtilImpl"},
        {"configapi.WebLogService", "com.yy.mobile.config.ZWConfigCore"},
        {"dreamerapi.IHomeGrayConfig", "com.yy.mobile.dreamer.baseapi.common.ZwFunApiImpl"},
        {"dreamerapi.ZwUiApi", "com.yy.mobile.dreamer.baseapi.common.ZwUiApiImpl"},
        {"home.recommend.RecommendServiceProvider", "home.recommend.LocalRecommendServiceProvider"},
        {"loginapi.LoginService", "com.yy.dreamer.login.ToLoginActivityImpl"},
        {"tv.athena.feedback.api.IFeedbackService", "tv.athena.feedback.FeedbackUploadService"},
        {"web.WebActivityApi", "com.yy.dreamer.webview.JsWebActivityService"},
        {"webview.WebViewService", "com.yy.dreamer.webview.JsWebViewService"},
    };

    private final Map<String, String> implByInterface = new HashMap<>();

    public dreamerframework$$$DartsFactory$$$proxy() {
        for (String[] row : REGISTERED) {
            implByInterface.put(row[0], row[1]);
        }
    }

    @Override
    public <T> T getDarts(Class<T> dependent) {
        String impl = implByInterface.get(dependent.getName());
        if (impl == null) {
            return null;
        }
        try {
            Class<?> cls = Class.forName(impl);
            Object instance;
            try {
                instance = cls.getField("INSTANCE").get(null);
            } catch (NoSuchFieldException e) {
                instance = cls.getDeclaredConstructor().newInstance();
            }
            return dependent.isInstance(instance) ? dependent.cast(instance) : null;
        } catch (ReflectiveOperationException | LinkageError e) {
            return null;
        }
    }
}
