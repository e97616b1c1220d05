/*
 * Checks the static snapshot bitmap pool. recycle keeps up to three distinct bitmaps, and obtain
 * hands pooled ones back for a matching size. Otherwise obtain creates a bitmap of the requested
 * size.
 */
package com.tencent.mtt.miniqb.base.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/** Page-flip snapshots reuse at most three bitmaps. */
@RunWith(RobolectricTestRunner.class)
public class SnapshotBitmapPoolTest {
    @After
    public void tearDown() {
        // The pool is static, so it is emptied after each test.
        MidPageWebViewFrame.BitmapPool.clear();
    }

    @Test
    public void poolKeepsThreeBitmapsOnce() {
        Bitmap[] given = new Bitmap[4];
        for (int i = 0; i < given.length; i++) {
            given[i] = Bitmap.createBitmap(10, 10, Bitmap.Config.RGB_565);
            // Of the four bitmaps given in order, only the first three are kept, since the pool is
            // full after three.
            MidPageWebViewFrame.BitmapPool.recycle(given[i]);
        }
        // Giving one back twice keeps it once.
        MidPageWebViewFrame.BitmapPool.recycle(given[0]);

        Set<Bitmap> reused = new HashSet<>();
        for (int i = 0; i < 3; i++) {
            reused.add(MidPageWebViewFrame.BitmapPool.obtain(10, 10));
        }
        // Three obtains return the first three bitmaps in some order. Because the set has three
        // members, each came back once.
        assertEquals(new HashSet<>(Arrays.asList(given[0], given[1], given[2])), reused);

        // The pool is empty now and the size differs, so a new bitmap is made.
        Bitmap fresh = MidPageWebViewFrame.BitmapPool.obtain(20, 30);
        assertFalse(reused.contains(fresh));
        // The new bitmap has exactly the requested 20x30 size.
        assertTrue(fresh.getWidth() == 20 && fresh.getHeight() == 30);
    }
}
