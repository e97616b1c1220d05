/*
 * Drives the pager callbacks of two home widgets by hand and reads back the title's scale and
 * typeface and the indicator child's layout params.
 */
package com.yy.dreamer.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Typeface;
import android.widget.FrameLayout;

import com.yy.dreamer.base.widget.JiaYuPageIndicator;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The home tab title scales and bolds as it comes in; the indicator sits under the tab. */
@RunWith(RobolectricTestRunner.class)
public class PagerTitleAndIndicatorTest {

    @Test
    public void titleScalesBetweenMinAndFull() {
        ZwHomeTopPagerTitleView title = new ZwHomeTopPagerTitleView(RuntimeEnvironment.getApplication());
        Typeface before = title.getTypeface();
        title.onEnter(0, 2, 0.5f, true);
        // Halfway in, the title is at 0.9, midway between the 0.8 it shows when fully left and
        // full size 1.
        assertEquals(0.9f, title.getScaleX(), 0.001f);
        // Entering swaps in a new typeface object, and fully leaving brings back normal style.
        assertTrue(title.getTypeface() != before);

        title.onLeave(0, 2, 1f, true);
        assertEquals(0.8f, title.getScaleX(), 0.001f);
        assertEquals(Typeface.NORMAL, title.getTypeface().getStyle());
    }

    @Test
    public void indicatorCentresUnderTab() {
        JiaYuPageIndicator indicator = new JiaYuPageIndicator(RuntimeEnvironment.getApplication());
        PositionData tab = new PositionData();
        tab.left = 100;
        tab.right = 180;
        List<PositionData> list = new ArrayList<>();
        list.add(tab);
        indicator.onPositionDataProvide(list);
        indicator.onPageScrolled(0, 0f, 0);

        float density = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().density;
        int width = (int) (40 * density);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) indicator.getChildAt(0).getLayoutParams();
        assertEquals(width, params.width);
        // The 40dp bar is centred in the 80-pixel tab and shifted 8dp right; at density 1 that is
        // 100 + 20 + 8 = 128.
        assertEquals(100 + (80 - width) / 2 + (int) (8 * density), params.leftMargin);
    }
}
