/*
 * Checks how the controller sizes a video view when the player reports a new stream size. setUp
 * lays out one view in a started activity and registers the controller. sizeChanged drives the
 * controller's QoS listener directly through the shared player holder, then idles the main looper.
 * Landscape video is scaled to the screen width with a top margin, and portrait video fills its
 * parent. After release the listener is gone, so later size changes no longer produce a layout.
 */
package com.yy.minlib.livetemplate.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.yy.minlib.ath.stream.AthStreamState;
import com.yy.mobile.config.BasicConfig;
import com.yy.peiwan.util.StatusBarUtil;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import liveplayer.LivePlayerHolder;
import tv.athena.live.streamaudience.ILivePlayer;
import tv.athena.live.streamaudience.audience.AudienceInfos;

/**
 * A 360 dp wide screen at xxhdpi is 1080 px wide at density 3. That fixes the pixel values
 * asserted below.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class VideoLayoutControllerTest {

    private Activity activity;
    private View video;
    private VideoLayoutController controller;
    /**
     * Incremented by the controller's callback, once per layout it applies.
     */
    private final AtomicInteger layouts = new AtomicInteger();

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // Gives BasicConfig the application context before the activity and controller are
        // created.
        BasicConfig.getInstance().setAppContext(app);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        video = new View(activity);
        parent.addView(video, new FrameLayout.LayoutParams(10, 10));
        activity.setContentView(parent);
        // Idles the main looper so the view is attached and laid out before the controller is
        // built around it.
        shadowOf(Looper.getMainLooper()).idle();
        controller = new VideoLayoutController(Collections.singletonList(video));
        controller.setCallback(() -> {
            layouts.incrementAndGet();
            return kotlin.Unit.INSTANCE;
        });
        controller.init();
    }

    private void sizeChanged(int w, int h) {
        // Calls every listener the holder has, with null player and stream arguments and only the
        // size filled in.
        for (ILivePlayer.QosEventListener l : LivePlayerHolder.INSTANCE.getQosEventHandlers()) {
            l.onVideoSizeChanged(null, null, new AudienceInfos.VideoSizeInfo(w, h));
        }
        // Runs any work the listener posted to the main thread before the assertions read the
        // layout params.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void landscapeVideoFillsTheWidthBelowTheTopMargin() {
        sizeChanged(1920, 1080);
        ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) video.getLayoutParams();
        // The width is the full 1080 px screen. The height keeps the stream ratio: 1080 × 1080 /
        // 1920 = 607.5, which becomes 607.
        assertEquals(1080, p.width);
        assertEquals(607, p.height);
        // 133 dp at density 3, below the status bar.
        assertEquals(399 + StatusBarUtil.getStatusBarHeight(activity), p.topMargin);
        // The stream width is also recorded in the shared stream state.
        assertEquals(1920, AthStreamState.INSTANCE.getVideoWidth());
        assertEquals(1, layouts.get());
        controller.release();
    }

    @Test
    public void portraitVideoFillsTheParentAndReleaseStopsListening() {
        sizeChanged(720, 1280);
        ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) video.getLayoutParams();
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, p.width);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, p.height);
        assertEquals(0, p.topMargin);
        // Exactly one listener is registered while the controller is live.
        assertTrue(LivePlayerHolder.INSTANCE.getQosEventHandlers().size() == 1);
        controller.release();
        assertFalse(LivePlayerHolder.INSTANCE.getQosEventHandlers().size() == 1);
        // With the controller released, this change reaches none of its code, so the layout count
        // stays at the one from the portrait change.
        sizeChanged(0, 0);
        assertEquals(1, layouts.get());
    }
}
