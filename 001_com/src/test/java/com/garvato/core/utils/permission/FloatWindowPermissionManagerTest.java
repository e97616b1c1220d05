/*
 * Checks FloatWindowPermissionManager against Robolectric's shadowed overlay setting, and checks
 * the activity it starts to open the overlay permission screen.
 */
package com.garvato.core.utils.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
public class FloatWindowPermissionManagerTest {

    @Test
    public void followsPlatformOverlayPermission() {
        Application app = RuntimeEnvironment.getApplication();
        // The manager's answer follows the shadowed canDrawOverlays value in both directions.
        ShadowSettings.setCanDrawOverlays(false);
        assertFalse(FloatWindowPermissionManager.getInstance().hasFloatWindowPermission(app));
        ShadowSettings.setCanDrawOverlays(true);
        assertTrue(FloatWindowPermissionManager.getInstance().hasFloatWindowPermission(app));
    }

    @Test
    public void overlaySettingsOpenOnThisPackage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FloatWindowPermissionManager.openOverlaySettings(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, started.getAction());
        // The data URI is "package:" plus this package name, which aims the settings screen at
        // this app.
        assertEquals("package:" + app.getPackageName(), started.getDataString());
        // The new-task flag is needed because the activity is started from the application
        // context, not from an activity.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
