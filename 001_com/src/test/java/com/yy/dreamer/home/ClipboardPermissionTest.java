/*
 * Checks two parts of the clipboard flow. The checker only asks when the last refusal is at least
 * 48 hours old and the permission is not held. The dialog passes Allow and Refuse clicks to its
 * callback. The fake Permission is registered with DartsApi in setUp, so the checker finds it and
 * the test can read its ungrant count. tearDown unregisters it and deletes the stored refusal
 * time.
 */
package com.yy.dreamer.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.yy.android.sniper.api.darts.DartsApi;
import com.yy.dreamer.R;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.util.pref.PrefManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import clipboard.ClipboardPermission;

/** Ask for the clipboard only after 48 quiet hours since a refusal; the dialog reports the choice. */
@RunWith(RobolectricTestRunner.class)
public class ClipboardPermissionTest {

    /**
     * Fake permission that records how often it was revoked, so the tests can see when the checker
     * clears a permission it does not want to use.
     */
    static class Permission implements ClipboardPermission {
        boolean granted;
        int ungrants;

        public boolean hasPermission() { return granted; }
        public void grantPermission() { granted = true; }
        public void ungrantPermission() { granted = false; ungrants++; }
    }

    private final Permission permission = new Permission();

    @Before
    public void setUp() {
        BasicConfig.getInstance().setAppContext(RuntimeEnvironment.getApplication());
        // Registered before any checker is created, so each checker finds this fake.
        DartsApi.register(ClipboardPermission.class, permission);
    }

    @After
    public void tearDown() {
        DartsApi.register(ClipboardPermission.class, null);
        // The refusal time lives in shared prefs and would otherwise leak into the next test.
        PrefManager.get().remove("clipboard_last_cancel");
    }

    @Test
    public void asksOnlyAfterQuietTime() {
        // One hour is 3,600,000 ms.
        long hour = 60 * 60 * 1000L;
        // A refusal 47 hours ago is inside the 48-hour quiet time: the checker declines to ask and
        // still revokes the permission, which brings the count to 1.
        PrefManager.get().putLong("clipboard_last_cancel", System.currentTimeMillis() - 47 * hour);
        assertFalse(new ClipboardPermissionChecker().checkPermission());
        assertEquals(1, permission.ungrants);

        // At 49 hours the quiet time is over: the checker asks, and the revoke count reaches 2.
        PrefManager.get().putLong("clipboard_last_cancel", System.currentTimeMillis() - 49 * hour);
        assertTrue(new ClipboardPermissionChecker().checkPermission());
        assertEquals(2, permission.ungrants);

        permission.granted = true;
        // Once the permission is held, the checker returns false and revokes nothing, so the count
        // stays at 2.
        assertFalse(new ClipboardPermissionChecker().checkPermission());
        assertEquals(2, permission.ungrants);
    }

    @Test
    public void dialogAllowAndRefuseReachTheCallback() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final StringBuilder calls = new StringBuilder();
        ClipboardPermissionDialog.Callback callback = new ClipboardPermissionDialog.Callback() {
            public void onCancel() { calls.append("cancel,"); }
            public void onOk() { calls.append("ok,"); }
            public void onDismiss() { calls.append("dismiss,"); }
        };
        // The idle lets the dialog fragment attach and create its view before the test looks it up
        // by TAG.
        ClipboardPermissionDialog.Companion.show(activity, activity.getSupportFragmentManager(), callback);
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardPermissionDialog dialog = (ClipboardPermissionDialog) activity.getSupportFragmentManager()
                .findFragmentByTag(ClipboardPermissionDialog.TAG);
        TextView title = dialog.getView().findViewById(R.id.w_aw_dw_3);
        assertEquals("\"Dreamer\"想访问你的剪切板", title.getText().toString());
        // Clicking w_fw_1 is the allow button: onOk fires first. The test uses startsWith because
        // onDismiss may follow it.
        dialog.getView().findViewById(R.id.w_fw_1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(calls.toString().startsWith("ok,"));

        // The call log is cleared so the second run is judged on its own.
        calls.setLength(0);
        ClipboardPermissionDialog.Companion.show(activity, activity.getSupportFragmentManager(), callback);
        shadowOf(Looper.getMainLooper()).idle();
        dialog = (ClipboardPermissionDialog) activity.getSupportFragmentManager()
                .findFragmentByTag(ClipboardPermissionDialog.TAG);
        // Clicking w_ew_s is the refuse button, which reports onCancel first.
        dialog.getView().findViewById(R.id.w_ew_s).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(calls.toString().startsWith("cancel,"));
    }
}
