/*
 * Checks how WinSkipUtils opens a URL by window type. It uses the activity made current through
 * GlobleActivityManager and hands the URL to the WebActivityApi registered in ServiceLocator,
 * choosing the half-screen, full-screen or centered container. A fake WebActivityApi records each
 * call as a string, and the whole sequence is asserted at once.
 */
package com.yy.core.room.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.yy.common.javascript.HafWebDialogParams;
import com.yy.common.javascript.LocationParams;
import com.yy.core.room.bean.WinType;
import com.yy.peiwan.util.GlobleActivityManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import service.ServiceLocator;
import web.WebActivityApi;

@RunWith(RobolectricTestRunner.class)
public class WinSkipUtilsTest {

    /**
     * One entry per opened window, prefixed with the container kind.
     */
    private final List<String> opened = new ArrayList<>();

    @After
    public void tearDown() {
        // The fake service sits in a global locator, so it is removed after each test.
        ServiceLocator.unregister(WebActivityApi.class);
    }

    @Test
    public void windowTypeChoosesTheWebContainerAndRatioIsNormalised() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().resume().get();
        // Feeding the created and resumed callbacks by hand makes this activity the one the
        // half-screen call receives, as the identity check inside the fake confirms.
        GlobleActivityManager.getLifeCallback().onActivityCreated(activity, null);
        GlobleActivityManager.getLifeCallback().onActivityResumed(activity);
        ServiceLocator.register(WebActivityApi.class, new WebActivityApi() {
            @Override
            public void toJSSupportedWebView(Activity act, String url) {
                opened.add("full " + url);
            }

            @Override
            public void openDialogWebActivityWithCallback(Activity act, String url, LocationParams params,
                                                          boolean isFullscreen, Function0<Unit> onDismiss) {
                opened.add("center " + url);
            }

            @Override
            public void openHafWebActivityWithCallback(Activity act, String url, HafWebDialogParams params,
                                                       boolean isFullscreen, Function0<Unit> onDismiss) {
                assertTrue(act == activity);
                opened.add("half " + url + " " + params.getRatio() + " " + params.getDimAmount());
            }
        });

        // Ratio 50 becomes 0.5 and 250 is capped at 1.0, both with dim amount 1.0.
        WinSkipUtils.skipWindowWithRatio("https://x", WinType.HalfBottom.getType(), 50f);
        WinSkipUtils.skipWindowWithRatio("https://x", WinType.HalfBottom.getType(), 250f);
        // The unknown type 999 falls back to the full-screen web view.
        WinSkipUtils.skipWindow("https://y", 999);
        WinSkipUtils.skipWindow(null, WinType.Center.getType());
        WinSkipUtils.skipWindow("https://z", WinType.Center.getType());
        assertEquals(List.of("half https://x 0.5 1.0", "half https://x 1.0 1.0", "full https://y", "center https://z"), opened);
    }
}
