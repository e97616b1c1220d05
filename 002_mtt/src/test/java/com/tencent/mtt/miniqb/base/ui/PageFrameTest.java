package com.tencent.mtt.miniqb.base.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job 30: the host's pictures in the full-screen viewer, bitmaps by key order, then encoded ones. */
@RunWith(RobolectricTestRunner.class)
public class PageFrameTest {
    @Test
    public void showsAllImagesAndCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Bitmap first = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        Bitmap second = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        Map<String, Bitmap> bitmaps = new HashMap<>();
        bitmaps.put("b", second);
        bitmaps.put("a", first);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        first.compress(Bitmap.CompressFormat.PNG, 100, png);
        Map<String, byte[]> bytes = new HashMap<>();
        bytes.put("c", png.toByteArray());

        PageFrame frame = new PageFrame(activity);
        frame.open(null, "host", bitmaps, null, bytes, 0, 0, false);

        assertEquals(3, frame.images.size());
        assertSame(first, frame.images.get(0));
        assertSame(second, frame.images.get(1));
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());

        frame.close("test", true);
        assertFalse(shown.isShowing());
    }
}
