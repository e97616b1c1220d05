package com.yy.dreamer.splash;

import static org.junit.Assert.assertEquals;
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

import com.yanzhenjie.permission.bridge.BridgeService;
import com.yy.dreamer.app.DreamerAppInitializer;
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

/** Job 7: the launcher's flow once privacy and age are confirmed, and its refusal paths. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};

    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<SplashActivity> controller;

    @Before
    public void confirmedBefore() {
        PreferenceStore.instance().putBoolean("PrivacyPopupComponent", true);
        PreferenceStore.instance().putBoolean("key_age18", true);
        SplashActivity.isShowedSplash = false;
        DreamerAppInitializer.setMainProcess(false);
        UrgentRun.state = UrgentRun.STATE_DONE;
    }

    @After
    public void close() {
        if (controller != null) {
            controller.destroy();
        }
    }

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

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SplashNavigator.MAIN_ACTIVITY, started.getComponent().getClassName());
        assertEquals("x://y", started.getStringExtra("splash_data_string"));
        assertTrue(activity.isFinishing());
        assertTrue(DreamerAppInitializer.isMainProcess());
    }

    @Test
    public void pluginSetupFailureShowsABlockingDialog() throws Exception {
        shadowOf(app).grantPermissions(PERMISSIONS);
        UrgentRun.state = UrgentRun.STATE_SETUP_FAILED;
        SplashActivity activity = start(new Intent());

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("插件安装失败，请清理后重试", shadowOf(dialog).getMessage().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void permissionsStillDeniedAfterSettingsAskAgain() throws Exception {
        shadowOf(app).denyPermissions(PERMISSIONS);
        // The permission library asks through its bridge service; Robolectric binds it only when told to.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BridgeService.class),
                Robolectric.buildService(BridgeService.class).create().get().onBind(new Intent()));
        SplashActivity activity = start(new Intent());

        activity.onActivityResult(2019, 0, null);
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("立即开启", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertTrue(started == null || !SplashNavigator.MAIN_ACTIVITY.equals(started.getComponent().getClassName()));
    }
}
