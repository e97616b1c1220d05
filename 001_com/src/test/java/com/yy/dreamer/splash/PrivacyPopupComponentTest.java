/*
 * Runs SplashActivity as on a first start, with both the privacy and age flags cleared in
 * PreferenceStore, and drives the two prompts it shows. Delegate is registered with
 * NotificationCenter and counts onOk events for IPrivacyDelegate. Each test checks that count
 * together with the stored flags and whether the activity is finishing. Accepting privacy stores
 * its flag and opens the age dialog, and only accepting the age question as well raises the count
 * to one. Cancelling either prompt finishes the activity, stores no flag for that prompt and
 * leaves the count at zero.
 */
package com.yy.dreamer.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.yy.common.notification.NotificationCenter;
import com.yy.common.notification.annotation.CoreEvent;
import com.yy.dreamer.R;
import com.yy.mobile.util.pref.PreferenceStore;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Privacy consent (its bundled page) and the 18+ question on a first start, accepted and declined. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyPopupComponentTest {

    /**
     * Observer for the privacy confirmation; oks tells one confirmation apart from none or
     * several.
     */
    public static class Delegate {
        int oks;

        @CoreEvent(coreClientClass = IPrivacyDelegate.class)
        public void onOk() {
            oks++;
        }
    }

    private final Delegate delegate = new Delegate();
    private ActivityController<SplashActivity> controller;
    private SplashActivity activity;

    @Before
    public void firstStart() {
        // Both flags are cleared so the activity takes the first-start path and shows the prompts.
        PreferenceStore.instance().putBoolean("PrivacyPopupComponent", false);
        PreferenceStore.instance().putBoolean("key_age18", false);
        // UrgentRun.state is static, so it is set before the activity is built to fix which
        // startup branch it sees.
        UrgentRun.state = UrgentRun.STATE_DONE;
        // These permissions are granted up front so the flow reaches the prompts without a
        // permission-denied branch.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        // Registered before the activity is built, so an onOk raised during its setup would be
        // counted too.
        NotificationCenter.INSTANCE.addObserver(delegate);
        controller = Robolectric.buildActivity(SplashActivity.class, new Intent()).setup();
        activity = controller.get();
        // Drains pending main-thread work so the popup fragment has been added before popup()
        // looks it up.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void close() {
        // NotificationCenter.INSTANCE outlives each test, so the observer is removed to keep the
        // next test's count separate.
        NotificationCenter.INSTANCE.removeObserver(delegate);
        controller.destroy();
    }

    private DialogFragment popup() {
        // Finds the consent dialog by its fragment tag, or returns null when it was not added.
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("PrivacyPopupComponent");
    }

    @Test
    public void acceptingBothConfirmsOnce() throws Exception {
        assertNotNull(popup());
        // the prompt shows the privacy page bundled in the app's assets
        WebView web = popup().requireView().findViewById(R.id.web_content);
        assertEquals("file:///android_asset/privacy/privacy.html", shadowOf(web).getLastLoadedUrl());
        try (InputStream in = activity.getAssets().open("privacy/privacy.html")) {
            // Opens the same asset directly to confirm it is the expected page by its title.
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<title>用户协议与隐私政策</title>"));
        }
        popup().requireView().findViewById(R.id.btn_ok).performClick();
        // Drained so the age dialog opened after OK exists before getLatestDialog reads it.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(PreferenceStore.instance().getBoolean("PrivacyPopupComponent", false));
        // Privacy alone does not confirm: the count stays 0 until the age question is answered.
        assertEquals(0, delegate.oks);

        Dialog age = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) age.findViewById(R.id.message)).getText().toString().contains("18"));
        age.findViewById(R.id.btn_ok).performClick();
        assertTrue(PreferenceStore.instance().getBoolean("key_age18", false));
        // Exactly one onOk across both prompts.
        assertEquals(1, delegate.oks);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void decliningPrivacyEndsTheStart() {
        popup().requireView().findViewById(R.id.btn_cancel).performClick();
        assertTrue(activity.isFinishing());
        // Cancelling leaves the consent flag false.
        assertFalse(PreferenceStore.instance().getBoolean("PrivacyPopupComponent", false));
        assertEquals(0, delegate.oks);
    }

    @Test
    public void decliningTheAgeQuestionEndsTheStart() {
        popup().requireView().findViewById(R.id.btn_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The age dialog is reached as in the accepting test, but cancelled this time.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
        assertTrue(activity.isFinishing());
        assertFalse(PreferenceStore.instance().getBoolean("key_age18", false));
        assertEquals(0, delegate.oks);
    }
}
