package com.tencent.mtt.miniqb.base.ui.imagecache;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.tencent.mtt.miniqb.basemodule.resource.ResourceLoader;

import java.io.ByteArrayOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Images kept in memory (decoded) and on disk (raw), and re-decoded when asked at another size. */
@RunWith(RobolectricTestRunner.class)
public class QImageCacheTest {
    private QImageCache cache;

    @Before
    public void setUp() {
        ResourceLoader.init(RuntimeEnvironment.getApplication(), null);
        cache = new QImageCache("test").enableL1(1, 4L * 1024 * 1024)
                .enableL2(RuntimeEnvironment.getApplication(), 1, 1024 * 1024, 8L * 1024 * 1024, 60_000L);
    }

    private static byte[] png(int w, int h) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.RED);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    @Test
    public void storedImageComesBackAndL1HoldsOneSize() {
        cache.put("a", png(40, 40));
        assertNotNull(cache.get("a", 20, 20, true, 0));
        // The decoded copy in memory is for 20x20 only.
        assertNotNull(cache.peek("a", 20, 20, true, 0));
        assertNull(cache.peek("a", 10, 10, true, 0));
        // Disk still has the raw data for a new size.
        assertNotNull(cache.get("a", 10, 10, true, 0));
    }

    @Test
    public void peekAtAnotherSizeLeavesNoRecycledBitmapInL1() {
        cache.put("a", png(40, 40));
        cache.get("a", 20, 20, true, 0);
        assertNull(cache.peek("a", 10, 10, true, 0));
        // Nothing is left in memory, so a request without a size decodes again from disk.
        assertNull(cache.peek("a", 0, 0, true, 0));
        assertNotNull(cache.get("a", 0, 0, true, 0).getBitmap());
    }

    @Test
    public void bitmapStillShownSurvivesAGetAtAnotherSize() {
        cache.put("a", png(40, 40));
        CachedBitmap shown = cache.get("a", 20, 20, true, 0);
        cache.get("a", 10, 10, true, 0);
        assertFalse(shown.getBitmap() == null || shown.getBitmap().isRecycled());
    }

    @Test
    public void unknownIdIsAMiss() {
        assertNull(cache.get("missing", 10, 10, true, 0));
        assertNull(cache.peek("missing", 0, 0, true, 0));
    }
}
