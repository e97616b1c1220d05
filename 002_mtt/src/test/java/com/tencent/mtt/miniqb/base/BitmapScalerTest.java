/*
 * Checks BitmapScaler.scaleBitmap, which fits or fills a source bitmap into a target size and
 * returns a Recyclable holding the scale, the offsets and the resulting bitmap.
 */
package com.tencent.mtt.miniqb.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Snapshots scaled into the page-flip slot. */
@RunWith(RobolectricTestRunner.class)
public class BitmapScalerTest {
    @Test
    public void keepRatioFitsAndCenters() {
        Bitmap tall = Bitmap.createBitmap(100, 200, Bitmap.Config.ARGB_8888);
        // Keeping the ratio, 100x200 into 50x50 takes the smaller factor, min(50/100, 50/200) =
        // 0.25, so the image is 25x50, centred with offsetX (50-25)/2 = 12 by integer division and
        // offsetY 0.
        Recyclable r = BitmapScaler.scaleBitmap(50, 50, tall, true);
        assertEquals(0.25f, r.scale, 0.0001f);
        assertEquals(12, r.offsetX);
        assertEquals(0, r.offsetY);
        assertEquals(50, r.bitmap.getWidth());
        assertEquals(50, r.bitmap.getHeight());
    }

    @Test
    public void coverCropsAndSameSizeIsReturnedAsIs() {
        Bitmap wide = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        // Without keeping the ratio, 200x100 into 100x100 takes the larger factor, max(0.5, 1.0) =
        // 1.0, so the 200-wide image overhangs and offsetX = (100-200)/2 = -50.
        Recyclable r = BitmapScaler.scaleBitmap(100, 100, wide, false);
        assertEquals(1.0f, r.scale, 0.0001f);
        assertEquals(-50, r.offsetX);
        // A target the same size as the source returns the same bitmap object; a zero dimension or
        // a null source returns null.
        assertSame(wide, BitmapScaler.scaleBitmap(200, 100, wide, false).bitmap);
        assertNull(BitmapScaler.scaleBitmap(0, 10, wide, true));
        assertNull(BitmapScaler.scaleBitmap(10, 10, null, true));
    }
}
