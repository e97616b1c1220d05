/*
 * Exercises DialogManager.showDialog. With a live Activity it builds a NormalDialog around an
 * IBaseDialog builder, shows it and passes it back through setDialog. With a finishing Activity or
 * a null context it returns null without touching the builder.
 */
package com.yy.mobile.plugin.homepage.ui.utils.dialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.yy.mobile.config.BasicConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class DialogManagerTest {

    /**
     * Builder stub that keeps whatever dialog setDialog receives, so a test can tell whether the
     * manager handed one over; a null field means setDialog was never called.
     */
    static class Recording implements IBaseDialog {
        Dialog dialog;

        @Override
        public int getDialogType() {
            return 1;
        }

        @Override
        public void setDialog(Dialog mDialog) {
            dialog = mDialog;
        }
    }

    @Test
    public void showDialogOnALiveActivityShowsAndHandsTheDialogOver() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DialogManager manager = new DialogManager(activity);
        Recording builder = new Recording();

        Dialog shown = manager.showDialog(builder);

        assertNotNull(shown);
        assertTrue(shown.isShowing());
        assertSame(shown, builder.dialog);
        // The returned dialog is expected to be a NormalDialog that still holds the builder it was
        // made from.
        assertSame(builder, ((DialogManager.NormalDialog) shown).getBaseDialog());
    }

    @Test
    public void aFinishingActivityOrNoContextShowsNothing() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        // Calling finish after setup leaves an Activity that is finishing, and showDialog is
        // expected to refuse it.
        controller.get().finish();
        Recording builder = new Recording();
        assertNull(new DialogManager(controller.get()).showDialog(builder));
        assertNull(builder.dialog);

        BasicConfig.getInstance().setAppContext(RuntimeEnvironment.getApplication());
        DialogManager none = new DialogManager(null);
        assertFalse(none.isValid());
        assertNull(none.showDialog(builder));
    }
}
