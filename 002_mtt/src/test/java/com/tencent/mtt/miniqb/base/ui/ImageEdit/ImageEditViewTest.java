/*
 * Drives ImageEditView with real touch events and with its toolbar buttons, found by fixed view
 * ids. It checks pixels of the edited bitmap and the file reported to the save callback. Native
 * graphics mode makes drawing and JPEG encoding produce real pixels and bytes. The stroke runs
 * horizontally at mid-height, and the test expects it to cover the image centre (100, 50) while
 * leaving (100, 10) untouched.
 */
package com.tencent.mtt.miniqb.base.ui.ImageEdit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.tencent.mtt.miniqb.basemodule.resource.ResourceLoader;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** A pen stroke changes the edited image where drawn, undo takes it back, done saves a JPEG and reports its path. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageEditViewTest {
    /**
     * Opaque mid grey fill, so any pixel still equal to it was not painted.
     */
    private static final int GREY = 0xFF808080;
    private String savedPath;

    /**
     * Sends down, move and up at a quarter, a half and three quarters of the view width, all at
     * mid-height and sharing one down time, so they form a single gesture.
     */
    private void stroke(ImageEditView view) {
        long t = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, view.getWidth() / 4f, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, view.getWidth() / 2f, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, view.getWidth() * 3 / 4f, y, 0));
    }

    @Test
    public void doodleUndoAndSave() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ResourceLoader.init(activity.getApplicationContext(), null);
        // A 200x100 image, so (100, 50) is its centre and (100, 10) lies 40 px above the centre
        // row.
        Bitmap image = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        image.eraseColor(GREY);
        ImageEditView view = new ImageEditView(activity, image);
        view.setCallback(new ImageEditView.EditCallback() {
            public void onSaved(String path) { savedPath = path; }
            public void onCancel() { }
        });
        activity.setContentView(view);
        // Idling the main looper after setContentView lets the view get its size before stroke
        // reads getWidth and getHeight.
        shadowOf(Looper.getMainLooper()).idle();

        view.findViewById(-2803).performClick(); // brush: pen mode, red pen
        stroke(view);
        Bitmap edited = view.imageView.getEditedBitmap();
        // The painted colour is compared as a signed ARGB int.
        assertEquals(-189680, edited.getPixel(100, 50));
        assertEquals(GREY, edited.getPixel(100, 10));

        // One undo click must bring the centre pixel back to grey.
        view.findViewById(-2806).performClick(); // undo
        assertEquals(GREY, view.imageView.getEditedBitmap().getPixel(100, 50));

        stroke(view);
        view.findViewById(-2804).performClick(); // done
        // onSaved is only seen after the main looper is idled, and savedPath stays null until it
        // runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(savedPath);
        byte[] jpeg = Files.readAllBytes(new File(savedPath).toPath());
        // The first two bytes are masked to unsigned values and joined high byte first.
        assertEquals(0xFFD8, ((jpeg[0] & 0xFF) << 8) | (jpeg[1] & 0xFF)); // JPEG start-of-image
    }
}
