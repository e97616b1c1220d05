/*
 * Checks how AutoAdjustHelper rewrites measure specs in onMeasure. It derives height from width by
 * a ratio, scales width from height by a rate, and leaves both specs untouched when no ratio is
 * set. Each test builds a fresh helper, sets its mode and ratio or rate, and feeds in EXACTLY or
 * UNSPECIFIED specs. It then reads back the measured sizes and the rewritten specs.
 */
package com.yy.mobile.ui.widget;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AutoAdjustHelperTest {

    /**
     * Builds an EXACTLY spec so the helper sees a fixed size rather than an upper bound.
     */
    private static int exactly(int size) {
        return View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
    }

    @Test
    public void heightFollowsWidthByRatio() {
        AutoAdjustHelper helper = new AutoAdjustHelper();
        helper.setAdjustMode(AutoAdjustHelper.MODE_HEIGHT);
        helper.setRatioWidth(16);
        helper.setRatioHeight(9);
        helper.onMeasure(exactly(1080), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // 1080 * 9 / 16 is 607.5, and the expected 607 shows the fraction is dropped rather than
        // rounded up.
        assertEquals(607, helper.getMeasuredHeight());
        assertEquals(View.MeasureSpec.EXACTLY, View.MeasureSpec.getMode(helper.getHeightMeasureSpec()));
        assertEquals(607, View.MeasureSpec.getSize(helper.getHeightMeasureSpec()));
    }

    @Test
    public void widthScalesFromHeight() {
        AutoAdjustHelper helper = new AutoAdjustHelper();
        helper.setAdjustMode(AutoAdjustHelper.MODE_SCALE_WIDTH);
        helper.setScaleRate(1.5f);
        helper.onMeasure(exactly(10), exactly(200));
        // 200 * 1.5 gives 300, and the incoming width of 10 plays no part.
        assertEquals(300, helper.getMeasuredWidth());
    }

    @Test
    public void withoutRatioTheSpecsStay() {
        AutoAdjustHelper helper = new AutoAdjustHelper();
        helper.setAdjustMode(AutoAdjustHelper.MODE_WIDTH);
        int w = exactly(50);
        int h = exactly(70);
        helper.onMeasure(w, h);
        // No ratio was set, so MODE_WIDTH passes the incoming specs through unchanged, compared as
        // whole packed ints.
        assertEquals(w, helper.getWidthMeasureSpec());
        assertEquals(h, helper.getHeightMeasureSpec());
    }
}
