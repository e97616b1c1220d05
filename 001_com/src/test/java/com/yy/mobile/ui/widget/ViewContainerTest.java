/*
 * Checks that ViewContainer inflates a given layout resource into itself, and that show and hide
 * cascade to the containers in its children list.
 */
package com.yy.mobile.ui.widget;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ViewContainerTest {

    @Test
    public void inflatesItsLayoutAndShowsAndHidesItsChildren() {
        // A fully set-up activity supplies the context for inflating the layout.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewContainer root = new ViewContainer(activity, android.R.layout.simple_list_item_1);
        assertNotNull(root.findViewById(android.R.id.text1));
        ViewContainer child = new ViewContainer(activity);
        // The child is only added to the list, so its visibility changes come through root.show
        // and root.hide walking that list.
        root.children.add(child);

        root.show();
        assertTrue(child.isShown());
        root.hide();
        assertFalse(child.isShown());
    }
}
