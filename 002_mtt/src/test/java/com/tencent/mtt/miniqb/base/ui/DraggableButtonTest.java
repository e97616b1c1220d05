/*
 * Checks that DraggableButton.moveTo clamps a requested position to the area given by setBounds.
 * It sets the view translation to the clamped values and reports them through onPositionChanged.
 */
package com.tencent.mtt.miniqb.base.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The full-screen hover button can be dragged only inside its area. */
@RunWith(RobolectricTestRunner.class)
public class DraggableButtonTest {
    /**
     * Last position passed to onPositionChanged, and -1 before the first call.
     */
    private int lastX = -1, lastY = -1;

    @Test
    public void moveIsClampedToTheBounds() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DraggableButton button = new DraggableButton(activity) {
            @Override
            protected void onClick() {
            }

            @Override
            protected void onPositionChanged(int x, int y) {
                lastX = x;
                lastY = y;
            }
        };
        button.layout(0, 0, 40, 40);
        // The asserts fit an area starting at (10, 20) that is 100 wide and 50 high. With the 40
        // px button, x stays within 10..70 and y within 20..30.
        button.setBounds(10, 20, 100, 50);

        button.moveTo(50, 30);
        assertEquals(50f, button.getTranslationX(), 0f);
        assertEquals(30f, button.getTranslationY(), 0f);

        // x 0 is raised to 10 and y 500 is lowered to 30.
        button.moveTo(0, 500);
        assertEquals(10, lastX);
        assertEquals(30, lastY);

        // x 300 is lowered to 70 and y 0 is raised to 20.
        button.moveTo(300, 0);
        assertEquals(70f, button.getTranslationX(), 0f);
        assertEquals(20f, button.getTranslationY(), 0f);
    }
}
