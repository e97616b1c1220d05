/*
 * Checks the full-screen image viewer in two ways: PageFrame opened directly with a bitmap map and
 * a map of encoded bytes, and the MidPage entry point, whose viewer is closed through
 * MidPageController. The first test checks the list frame.images built from both maps and that
 * close dismisses the dialog. The second checks that the pager starts at the requested index. Both
 * find the viewer as Robolectric's most recently shown dialog.
 */
package com.tencent.mtt.miniqb.base.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.tencent.mtt.miniqb.base.MidPage;
import com.tencent.mtt.miniqb.base.MidPageController;

import dalvik.system.DexClassLoader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The host's pictures in the full-screen viewer, bitmaps by key order, then encoded ones, from the start index. */
@RunWith(RobolectricTestRunner.class)
public class PageFrameTest {
    /**
     * Gives MidPage.init a fresh directory in each test, deleted afterwards.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void showsAllImagesAndCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Bitmap first = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        Bitmap second = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        Map<String, Bitmap> bitmaps = new HashMap<>();
        // b is put in before a, yet the asserts expect a's bitmap first, so the order follows the
        // keys and not the puts.
        bitmaps.put("b", second);
        bitmaps.put("a", first);
        // The encoded entry is the 4x4 bitmap compressed as PNG, so it must be decoded to become
        // the third image.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        first.compress(Bitmap.CompressFormat.PNG, 100, png);
        Map<String, byte[]> bytes = new HashMap<>();
        bytes.put("c", png.toByteArray());

        PageFrame frame = new PageFrame(activity);
        frame.open(null, "host", bitmaps, null, bytes, 0, 0, false);

        // There are three entries: the two bitmaps by key, then the decoded c. assertSame proves
        // the bitmaps are the objects passed in.
        assertEquals(3, frame.images.size());
        assertSame(first, frame.images.get(0));
        assertSame(second, frame.images.get(1));
        // open has already shown the dialog, since no looper idling comes before this check.
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());

        // close dismisses the dialog without any looper idling.
        frame.close("test", true);
        assertFalse(shown.isShowing());
    }

    /** The host opens the viewer through MidPage with three images and start index 2: the third shows first. */
    @Test
    public void opensOnTheImageTheHostAsksFor() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File dir = tmp.newFolder();
        // The DexClassLoader takes the temp dir as its optimized-output directory and the test's
        // class loader as parent, and MidPage gets the same dir.
        MidPage.init(activity, new DexClassLoader("", dir.getPath(), null, getClass().getClassLoader()), dir.getPath());
        Map<String, Bitmap> bitmaps = new HashMap<>();
        for (String key : new String[] {"a", "b", "c"}) {
            bitmaps.put(key, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        }

        // 0 is the result the test expects when the viewer starts.
        assertEquals(0, MidPage.startMiniQBWithImages(activity, bitmaps, null, 2, "host"));

        Dialog shown = ShadowDialog.getLatestDialog();
        // The pager is taken as the first child of the dialog's content view, so the test depends
        // on that layout.
        ViewPager pager = (ViewPager) ((ViewGroup) shown.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(2, pager.getCurrentItem());
        // Closing the frame and releasing memory on the controller singleton keeps this viewer out
        // of other tests.
        MidPageController.getInstance().closeFileFrame(true, "test", true);
        MidPageController.getInstance().releaseMemory();
    }
}
