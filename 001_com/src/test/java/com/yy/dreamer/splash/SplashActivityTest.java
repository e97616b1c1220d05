/*
 * Runs SplashActivity with privacy and age already confirmed, and follows where the start leads. A
 * deep link is carried to the main page. A failed UrgentRun setup shows a blocking dialog.
 * Permissions still denied after settings lead to a new prompt. Perf and statistics records share
 * one device id. The web bridge applies configs pushed through Publess. start builds the activity
 * and then pumps the main looper while background startup work posts back. confirmedBefore resets
 * static flags before each launch, and close clears the Publess configs and the interceptor's
 * config so later tests begin empty.
 */
package com.yy.dreamer.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.example.configcenter.Publess;
import com.yanzhenjie.permission.bridge.BridgeService;
import com.yy.dreamer.app.DreamerAppInitializer;
import com.yy.dreamer.statisticmonitor.StatisticMonitorService;
import com.yy.dreamer.statisticmonitor.biz.login.LoginSampling;
import com.yy.dreamer.webview.jsapimodule.DataApiModule;
import com.yy.dreamer.webview.utils.CanUseBizJsConfig;
import com.yy.dreamer.webview.utils.UseBizJsInterceptor;
import com.yy.mobile.dreamer.baseapi.model.store.YYStore;
import com.yy.mobile.dreamer.baseapi.model.store.action.YYState_sidAction;
import com.yy.mobile.dreamer.baseapi.model.store.action.YYState_ticketAction;
import com.yy.mobile.perf.loggable.LogReporter;
import com.yy.mobile.perf.loggable.model.CommonLogData;
import com.yy.mobile.perf.loggable.model.LogData;
import com.yy.mobile.publess.APMConfigJson;
import com.yy.mobile.statistic.StatisticDataContainer;
import com.yy.mobile.statistic.StatisticDataModelBase;
import com.yy.mobile.util.pref.PreferenceStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.Collections;

/** The launcher's flow once privacy and age are confirmed, and its refusal paths. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Tests grant or deny all three of these together.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};

    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<SplashActivity> controller;

    @Before
    public void confirmedBefore() {
        // Stored consent skips the prompts; isShowedSplash and the main-process flag are static
        // and are reset so each test sees a fresh start.
        PreferenceStore.instance().putBoolean("PrivacyPopupComponent", true);
        PreferenceStore.instance().putBoolean("key_age18", true);
        SplashActivity.isShowedSplash = false;
        DreamerAppInitializer.setMainProcess(false);
        UrgentRun.state = UrgentRun.STATE_DONE;
    }

    @After
    public void close() {
        // controller stays null when a test failed before start built the activity.
        if (controller != null) {
            controller.destroy();
        }
        // Publess configs are process-wide, so empty maps undo what a test pushed.
        Publess.put(APMConfigJson.class, Collections.emptyMap());
        Publess.put(CanUseBizJsConfig.class, Collections.emptyMap());
        UseBizJsInterceptor.INSTANCE.setConfig(null);
    }

    /**
     * Builds and resumes the activity, then waits out startup before returning it.
     */
    private SplashActivity start(Intent intent) throws InterruptedException {
        controller = Robolectric.buildActivity(SplashActivity.class, intent).setup();
        // App init runs on the io scheduler and posts back to the main looper.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            Thread.sleep(50);
        }
        return controller.get();
    }

    @Test
    public void deepLinkIsCarriedToTheMainPage() throws Exception {
        shadowOf(app).grantPermissions(PERMISSIONS);
        SplashActivity activity = start(new Intent(Intent.ACTION_VIEW, Uri.parse("x://y")));

        // The splash starts the next activity from itself, so its own shadow records the intent.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SplashNavigator.MAIN_ACTIVITY, started.getComponent().getClassName());
        assertEquals("x://y", started.getStringExtra("splash_data_string"));
        assertTrue(activity.isFinishing());
        // Startup sets the main-process flag back to true after confirmedBefore set it to false.
        assertTrue(DreamerAppInitializer.isMainProcess());
    }

    @Test
    public void pluginSetupFailureShowsABlockingDialog() throws Exception {
        shadowOf(app).grantPermissions(PERMISSIONS);
        // Overrides confirmedBefore's STATE_DONE so that only this test sees a failed setup.
        UrgentRun.state = UrgentRun.STATE_SETUP_FAILED;
        SplashActivity activity = start(new Intent());

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("插件安装失败，请清理后重试", shadowOf(dialog).getMessage().toString());
        // After the failure no activity is started.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void permissionsStillDeniedAfterSettingsAskAgain() throws Exception {
        // All three are denied so the start takes the permission path.
        shadowOf(app).denyPermissions(PERMISSIONS);
        // The permission library asks through its bridge service; Robolectric binds it only when told to.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BridgeService.class),
                Robolectric.buildService(BridgeService.class).create().get().onBind(new Intent()));
        SplashActivity activity = start(new Intent());

        // Simulates a return from settings with request code 2019 and result code 0; the
        // permissions are still denied, so the check runs again.
        activity.onActivityResult(2019, 0, null);
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("立即开启", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        Intent started = shadowOf(activity).getNextStartedActivity();
        // Either nothing was started or something other than the main page, so denied permissions
        // do not lead into the app.
        assertTrue(started == null || !SplashNavigator.MAIN_ACTIVITY.equals(started.getComponent().getClassName()));
    }

    /** The perf log record of a module whose content has the text, waiting for the perf SDK's worker. */
    private static CommonLogData perfRecord(String module, String text) throws InterruptedException {
        // Polls up to 250 times at 20 ms, about 5 s, because the perf worker sends on its own
        // thread; returns null if no matching record appears in time.
        for (int i = 0; i < 250; i++) {
            for (LogData d : LogReporter.sent()) {
                // String.valueOf turns a missing module entry into "null", so records without it
                // just fail the match instead of throwing.
                if (d instanceof CommonLogData && String.valueOf(((CommonLogData) d).content.get(module)).contains(text)) {
                    return (CommonLogData) d;
                }
            }
            Thread.sleep(20);
        }
        return null;
    }

    @Test
    public void samplingsAndStatisticsGoOutWithTheDeviceGuid() throws Exception {
        // the config server turns the statistics monitor's pools on (the config core pulls it at app init)
        Publess.put(APMConfigJson.class, Collections.singletonMap("apm_config", "{\"enable\":true}"));
        shadowOf(app).grantPermissions(PERMISSIONS);
        start(new Intent());

        // The record is later found by this message text inside the LoginBiz content.
        StatisticMonitorService.INSTANCE.get(LoginSampling.class).setError(1, 1, 7, "at start").sendToDataPool();
        CommonLogData record = perfRecord("LoginBiz", "\"msg\":\"at start\"");
        // 36 letters, digits or hyphens, the length of a UUID string in the 8-4-4-4-12 form.
        assertTrue(record.guid, record.guid.matches("[A-Za-z0-9-]{36}"));

        StatisticDataContainer.getInstance().addDataModel(new StatisticDataModelBase() {
            @Override
            protected String getActionName() {
                return "start";
            }
        });
        // The same object is passed to buildReportJson and removeSent as the batch key, so the
        // models reported here are removed from the shared container afterwards.
        Object batch = new Object();
        String json = StatisticDataContainer.getInstance().buildReportJson(batch, null);
        StatisticDataContainer.getInstance().removeSent(batch);
        // The statistics report's sid equals the perf record's guid, so both paths use one device
        // id.
        assertTrue(json, json.contains("\"sid\":\"" + record.guid + "\""));
    }

    @Test
    public void webPagesSeeTheAppStateAndTheConfiguredHosts() throws Exception {
        // the config server's web policy (pulled at app init)
        Publess.put(CanUseBizJsConfig.class, Collections.singletonMap("web_url_config", "{\"data\":[\"h.example\"]}"));
        shadowOf(app).grantPermissions(PERMISSIONS);
        start(new Intent());
        // Polls up to 100 times at 20 ms until the config pulled at app init reaches the
        // interceptor.
        for (int i = 0; i < 100 && UseBizJsInterceptor.INSTANCE.getConfig() == null; i++) {
            Thread.sleep(20);
        }
        assertTrue(UseBizJsInterceptor.INSTANCE.isHostAllowed("h.example"));
        // A host missing from the pushed list is refused.
        assertFalse(UseBizJsInterceptor.INSTANCE.isHostAllowed("a.site-one.example"));

        // Puts a ticket and a sid into the shared store for DataApiModule to read back.
        YYStore.INSTANCE.dispatch(new YYState_ticketAction("ticket-1"));
        YYStore.INSTANCE.dispatch(new YYState_sidAction(77));
        DataApiModule data = new DataApiModule(app, 1);
        // Each reply carries the stored value in its data field: a quoted string for the ticket, a
        // bare number for the sid.
        assertTrue(data.invoke("webTicket", "{}", null, null).contains("\"data\":\"ticket-1\""));
        assertTrue(data.invoke("getChannelTopSid", "{}", null, null).contains("\"data\":77"));
    }
}
