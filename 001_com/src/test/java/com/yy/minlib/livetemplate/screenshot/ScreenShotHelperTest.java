/*
 * Checks the helper that covers an image view with the player's last frame while a new template
 * gets ready. A dynamic proxy implements the video API and answers screenshot requests
 * synchronously, so showScreenShot completes within the call. With a frame, the image shows, the
 * hand-over callback runs once, the QoS listener added by init is removed, and the image hides
 * again after a delay. A null frame still runs the callback once but leaves the image hidden.
 */
package com.yy.minlib.livetemplate.screenshot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import liveplayer.LivePlayerHolder;
import tv.athena.live.api.video.IVideoApi;
import tv.athena.live.player.VideoScreenShotCallback;

@RunWith(RobolectricTestRunner.class)
public class ScreenShotHelperTest {

    /**
     * Kept in a field so that tearDown can release it even when a test fails partway through. It
     * stays null if no test created one.
     */
    private ScreenShotHelper helper;

    @After
    public void tearDown() {
        if (helper != null) helper.release();
    }

    /**
     * Builds a started activity whose content is a frame holding a 10 by 10 image. The image
     * begins as GONE, so the tests can see the helper make it visible.
     */
    private ImageView attachedImage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        ImageView image = new ImageView(activity);
        image.setVisibility(View.GONE);
        root.addView(image, new FrameLayout.LayoutParams(10, 10));
        activity.setContentView(root);
        return image;
    }

    /** A player whose screenshot answers at once with the given frame. */
    private static void playerAnswering(Bitmap frame) {
        // Replaces the shared holder's video API with a proxy whose every method returns null.
        // Only the two-argument screenshot call does anything: it passes the given frame to its
        // callback before returning.
        LivePlayerHolder.INSTANCE.setVideoApi((IVideoApi) Proxy.newProxyInstance(IVideoApi.class.getClassLoader(),
                new Class<?>[]{IVideoApi.class}, (proxy, method, args) -> {
                    if (method.getName().equals("getVideoScreenShot") && args.length == 2) {
                        ((VideoScreenShotCallback) args[1]).onScreenShot(frame);
                    }
                    return null;
                }));
    }

    @Test
    public void lastFrameIsShownUntilTheNewTemplateIsReady() {
        ImageView image = attachedImage();
        playerAnswering(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        helper = new ScreenShotHelper(image);
        helper.init();
        // init adds exactly one QoS listener to the shared holder.
        assertEquals(1, LivePlayerHolder.INSTANCE.getQosEventHandlers().size());
        AtomicInteger calls = new AtomicInteger();
        helper.showScreenShot(() -> {
            calls.incrementAndGet();
            return kotlin.Unit.INSTANCE;
        });
        assertEquals(1, calls.get());
        assertEquals(View.VISIBLE, image.getVisibility());
        // The callback released the layout listener.
        assertTrue(LivePlayerHolder.INSTANCE.getQosEventHandlers().isEmpty());
        // Advancing the main looper by 150 ms is enough to run the delayed hide that follows the
        // hand-over.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        assertEquals(View.GONE, image.getVisibility());
    }

    @Test
    public void missingFrameStillHandsOverOnce() {
        ImageView image = attachedImage();
        // With a null frame there is nothing to show.
        playerAnswering(null);
        helper = new ScreenShotHelper(image);
        // init is not called here, so no listener is registered with the holder.
        AtomicInteger calls = new AtomicInteger();
        helper.showScreenShot(() -> {
            calls.incrementAndGet();
            return kotlin.Unit.INSTANCE;
        });
        assertEquals(1, calls.get());
        // The image stays GONE even though the callback ran.
        assertEquals(View.GONE, image.getVisibility());
    }
}
