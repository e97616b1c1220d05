/*
 * Checks that BottomSheetDialog can be shown, dismissed and shown again with its sheet fully
 * opaque and its content at the same height each time. A second of main looper time follows every
 * show and dismiss, so any animation posted to the main looper has run before the next step or
 * check.
 */
package com.tencent.mtt.miniqb.base.ui.bottomsheet;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.mtt.miniqb.basemodule.resource.ResourceLoader;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The bottom sheet shown, dismissed with its animations and shown again. */
@RunWith(RobolectricTestRunner.class)
public class BottomSheetDialogTest {
    private BottomSheetDialog dialog;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ResourceLoader.init(activity.getApplicationContext(), null);
        dialog = new BottomSheetDialog(activity, 0, 0);
        // The content is a frame holding one 100x200 view, so its height is known in advance.
        FrameLayout content = new FrameLayout(activity);
        content.addView(new View(activity), new FrameLayout.LayoutParams(100, 200));
        dialog.setContent(content);
    }

    @Test
    public void sheetIsVisibleWhenShownAgain() {
        dialog.show();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        dialog.dismiss();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        dialog.show();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Alpha must be exactly 1, since the tolerance is zero.
        assertEquals(1f, dialog.sheetLayout.getAlpha(), 0f);
    }

    @Test
    public void contentKeepsItsHeightWhenShownAgain() {
        dialog.show();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        int height = dialog.sheetLayout.content.getHeight();
        dialog.dismiss();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        dialog.show();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The first height is the 200 px child plus SHEET_GAP. The second show must give the same
        // value, so the gap is not added twice.
        assertEquals(200 + BottomSheetDialog.SHEET_GAP, height);
        assertEquals(height, dialog.sheetLayout.content.getHeight());
    }
}
