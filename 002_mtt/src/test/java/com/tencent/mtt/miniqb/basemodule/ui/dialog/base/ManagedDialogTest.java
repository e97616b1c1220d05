/*
 * Shows a ManagedDialog on a set-up Activity and dismisses it at once, then drains the main looper
 * so any posted work has run before checking that the dialog is no longer showing.
 */
package com.tencent.mtt.miniqb.basemodule.ui.dialog.base;

import static org.junit.Assert.assertFalse;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** A managed dialog closes when asked to. */
@RunWith(RobolectricTestRunner.class)
public class ManagedDialogTest {
    @Test
    public void dismissRightAfterShowCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ManagedDialog dialog = new ManagedDialog(activity);

        dialog.show();
        dialog.dismiss();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
    }
}
