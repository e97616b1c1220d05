/*
 * Checks the width and line metrics that CustomImageSpan reports through getSize for a 30 by 30
 * drawable. It covers symmetric padding, explicit side offsets, and vertical centring against the
 * text's font metrics.
 */
package com.yy.mobile.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomImageSpanTest {

    /**
     * Solid drawable with bounds fixed at 30 by 30, so the span's width and height are known in
     * advance.
     */
    private static ColorDrawable drawable30() {
        ColorDrawable d = new ColorDrawable(0xff000000);
        d.setBounds(0, 0, 30, 30);
        return d;
    }

    @Test
    public void paddingIsAddedOnBothSides() {
        CustomImageSpan span = new CustomImageSpan(drawable30(), CustomImageSpan.VERTICAL_ALIGN_CENTER, 2f);
        // Padding goes on both sides: 30 + 2 * 2 = 34.
        assertEquals(34, span.getSize(new Paint(), "x", 0, 1, null));
    }

    @Test
    public void offsetsWinOverPadding() {
        CustomImageSpan span = new CustomImageSpan(drawable30(), CustomImageSpan.VERTICAL_ALIGN_CENTER, 3f, 5f);
        span.padding = 10f;
        // The offsets 3 and 5 give 30 + 3 + 5 = 38, while the padding of 10 set afterwards would
        // have given 50, so padding is ignored once offsets are given.
        assertEquals(38, span.getSize(new Paint(), "x", 0, 1, null));
    }

    @Test
    public void lineMetricsCentreTheDrawable() {
        CustomImageSpan span = new CustomImageSpan(drawable30(), CustomImageSpan.VERTICAL_ALIGN_CENTER, 0f);
        Paint paint = new Paint();
        paint.setTextSize(40f);
        Paint.FontMetricsInt fm = new Paint.FontMetricsInt();
        span.getSize(paint, "x", 0, 1, fm);
        // The line height is set to the drawable's 30 even though 40 px text is taller, with the
        // ascent still above the baseline.
        assertEquals(30, fm.descent - fm.ascent);
        assertTrue(fm.ascent < 0);
    }
}
