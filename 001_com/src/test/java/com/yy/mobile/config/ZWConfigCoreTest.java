/*
 * Checks the config core end to end against a local app server, with MMKV replaced by a shadow.
 * App init pulls the switch, audit and domain configs through the worker pool. The test waits on
 * that pool before reading the configs back through the service locator, the preferences and MMKV.
 * The audit config falls back to its MMKV copy only when asked for directly. Activity size limits
 * from the quality config reach the activity tracker, and keyed config queries are answered by the
 * server. reset stops the server and sets the configs, registration, switches, limits and stores
 * back, since these are process-wide.
 */
package com.yy.mobile.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.example.configcenter.Publess;
import com.tencent.mmkv.MMKV;
import com.yy.android.sniper.api.darts.DartsApi;
import com.yy.core.config.bean.BaseResponseBean;
import com.yy.dreamer.testing.ShadowMMKV;
import com.yy.mobile.publess.AppQualityControlConfig;
import com.yy.mobile.publess.DomainConfigJson;
import com.yy.mobile.publess.ZWAuditConfigJson;
import com.yy.mobile.publess.ZWSwitchConfigJson;
import com.yy.mobile.util.AppInitUtils;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;
import com.yy.peiwan.util.GlobleActivityManager;

import configapi.WebLogService;
import domainswitch.DomainSwitchManager;
import prefs.AppPreferences;
import service.ServiceLocator;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.concurrent.ThreadPoolExecutor;

/** The remote configs: pulled at app init from the config server, kept by the config core, handed on. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class ZWConfigCoreTest {

    @After
    public void reset() {
        appserver.AppServer.stop();
        // Each holder is put back to an empty property map, so a later test does not see values
        // pulled here.
        for (Class<?> config : new Class<?>[]{HomeTopTabDataConfig.class, ZWSwitchConfigJson.class, ZWAuditConfigJson.class,
                DomainConfigJson.class, AppQualityControlConfig.class}) {
            Publess.put(config, Collections.emptyMap());
        }
        DartsApi.register(WebLogService.class, null);
        DomainSwitchManager.INSTANCE.setSwitchEnabled(false);
        DomainSwitchManager.INSTANCE.setHttpEnabled(false);
        GlobleActivityManager.getLifeCallback().setActivityMaxSizes(null);
        // commit rather than apply, so the preferences are already empty when the next test
        // begins.
        AppPreferences.Companion.getPreferences().edit().clear().commit();
        ShadowMMKV.reset();
    }

    /** Waits until the app's worker pool has finished a task more than before and has nothing left. */
    private static void awaitWorkers(long completedBefore) throws InterruptedException {
        ThreadPoolExecutor pool = YYTaskExecutor.getNormalThreadPool();
        for (int i = 0; i < 500 && (pool.getCompletedTaskCount() <= completedBefore || pool.getActiveCount() > 0
                || !pool.getQueue().isEmpty()); i++) {
            Thread.sleep(10);
        }
    }

    @Test
    public void appInitPullsTheServersConfigsIntoTheConfigCore() throws InterruptedException {
        appserver.AppServer.start();
        // Read before init, so awaitWorkers can tell when at least one new task has finished.
        long completed = YYTaskExecutor.getNormalThreadPool().getCompletedTaskCount();
        AppInitUtils.init(RuntimeEnvironment.getApplication());
        awaitWorkers(completed);

        WebLogService config = ServiceLocator.getService(WebLogService.class);
        assertTrue(config.getZWSwitchConfig().isUseGlideWebImage);
        // App init also leaves this preference flag set to true.
        assertTrue(AppPreferences.Companion.getPreferences().getBoolean("key_class_verify_opt", false));
        assertTrue(config.getZWAuditConfig().isUseNickAvatarAudited);
        // The audit JSON is kept in MMKV under the core's key, with the pulled field in it.
        assertTrue(MMKV.defaultMMKV().getString(ZWConfigCore.AUDIT_CONFIG_KEY, "").contains("\"isUseNickAvatarAudited\":true"));
        assertTrue(DomainSwitchManager.INSTANCE.isSwitchEnabled());
        // Domain switching is on while HTTP stays off.
        assertFalse(DomainSwitchManager.INSTANCE.getHttpEnabled());
    }

    @Test
    public void auditConfigFallsBackToTheCachedOneOnlyThroughGetZWAuditConfig() {
        // The cached audit JSON is written before the core is built.
        MMKV.defaultMMKV().putString(ZWConfigCore.AUDIT_CONFIG_KEY, "{\"auditSwitch\":true}");
        ZWConfigCore core = new ZWConfigCore();
        // isZWAudit alone does not read the cache. It is false until getZWAuditConfig loads the
        // cached copy, and true after that.
        assertEquals(Boolean.FALSE, core.isZWAudit());
        assertTrue(core.getZWAuditConfig().auditSwitch);
        assertEquals(Boolean.TRUE, core.isZWAudit());

        MMKV.defaultMMKV().putString(ZWConfigCore.AUDIT_CONFIG_KEY, "{not json");
        // Unparsable cached JSON gives a config with auditSwitch false instead of an error.
        assertFalse(new ZWConfigCore().getZWAuditConfig().auditSwitch);
    }

    @Test
    public void activitySizeLimitsReachTheActivityTracker() throws InterruptedException {
        // There are three entries: two for the same activity class, with limits 3 and 1, and one
        // with an empty name and a zero limit.
        Publess.put(AppQualityControlConfig.class, Collections.singletonMap("app_quality_control",
                "{\"activitySizeConfig\":[{\"activityName\":\"android.app.Activity\",\"maxSize\":3,\"maxTips\":\"a\"},"
                        + "{\"activityName\":\"\",\"maxSize\":0},"
                        + "{\"activityName\":\"android.app.Activity\",\"maxSize\":1,\"maxTips\":\"b\"}]}"));
        long completed = YYTaskExecutor.getNormalThreadPool().getCompletedTaskCount();
        new ZWConfigCore().initConfig();
        // The worker pool is drained after initConfig, before the tracker is exercised.
        awaitWorkers(completed);

        // The activities are built but not created; onActivityCreated is called by hand so only
        // the tracker sees them.
        Activity first = Robolectric.buildActivity(Activity.class).get();
        Activity second = Robolectric.buildActivity(Activity.class).get();
        GlobleActivityManager.getLifeCallback().onActivityCreated(first, null);
        GlobleActivityManager.getLifeCallback().onActivityCreated(second, null);
        // A limit of 3 would finish neither activity, so the limit of 1 is the one applied:
        // creating the second activity finishes the first and keeps the second.
        assertTrue(first.isFinishing());
        assertFalse(second.isFinishing());
    }

    @Test
    public void configValuesAreQueriedByKeyFromTheConfigServer() {
        appserver.AppServer.start();
        ZWConfigCore core = new ZWConfigCore();
        // The unknown key is left out of the answer, whose data holds only im_tips.
        BaseResponseBean answer = core.getConfig("im_tips", "no_such_key").blockingFirst();
        assertEquals(0, answer.getCode());
        assertEquals(Collections.singletonMap("im_tips", "Do not share personal details with strangers."), answer.getData());
        // The default config is a separate query whose data includes this announcement default.
        assertEquals("Welcome! Please keep the room friendly.",
                core.getDefaultConfig().blockingFirst().getData().get("ent_announce_content_default"));
    }
}
