/*
 * Checks that a BottomSheetItem built with a framework icon resource id has a drawable in its
 * image view after refreshIcon.
 */
package com.tencent.mtt.miniqb.base.ui.bottomsheet;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import com.tencent.mtt.miniqb.basemodule.resource.ResourceLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A bottom-sheet menu item shows the icon it is made with. */
@RunWith(RobolectricTestRunner.class)
public class BottomSheetItemTest {
    @Test
    public void itemMadeWithAnIconResourceShowsIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // ResourceLoader is set up with the activity's application context before the item is
        // created.
        ResourceLoader.init(activity.getApplicationContext(), null);
        BottomSheetItem item = new BottomSheetItem(activity, 1, "Share", android.R.drawable.ic_menu_share);

        // The drawable is checked only after refreshIcon, so the test does not depend on the
        // constructor setting it.
        item.refreshIcon();
        assertNotNull(item.imageView.getDrawable());
    }
}
