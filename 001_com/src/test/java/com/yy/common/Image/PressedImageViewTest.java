/*
 * Checks that PressedImageView, given a pressedColor attribute, keeps a private StateListDrawable
 * overlay that is empty while unpressed. Once pressed, the overlay shows a ColorDrawable of that
 * color spread over the laid-out view bounds.
 */
package com.yy.common.Image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;

import com.yy.dreamer.R;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PressedImageViewTest {

    @Test
    public void pressedViewIsCoveredWithItsTint() throws Exception {
        PressedImageView view = new PressedImageView(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet().addAttribute(R.attr.pressedColor, "#55FF0000").build());
        // An exact 40 by 30 measure and layout give the overlay its bounds, which is why the tint
        // is expected at Rect(0, 0, 40, 30).
        view.measure(View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(30, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 40, 30);
        // The overlay is read by reflection from the field named stateDrawable, so renaming that
        // field breaks this test.
        Field field = PressedImageView.class.getDeclaredField("stateDrawable");
        field.setAccessible(true);
        StateListDrawable overlay = (StateListDrawable) field.get(view);

        assertNull(overlay.getCurrent());
        view.setPressed(true);
        Drawable tint = overlay.getCurrent();
        assertTrue(tint instanceof ColorDrawable);
        // "#55FF0000" parses to the ARGB int 0x55FF0000, that is alpha 0x55 over pure red.
        assertEquals(0x55FF0000, ((ColorDrawable) tint).getColor());
        assertEquals(new Rect(0, 0, 40, 30), tint.getBounds());
    }
}
