/*
 * Builds a real tab layout in a Robolectric activity, adds a Me tab and taps it. A counting
 * navigation service is registered in the service locator, and a bus subscription collects click
 * events. The debug flag in the shared config decides whether two quick taps open the environment
 * page, and both the registration and the flag are reset afterwards so they don't reach other
 * tests.
 */
package com.yy.dreamer.widgets.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.yy.mobile.EventBus;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.ylink.bridge.coreapi.DreamerNavigationUtilApi;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import event.ClickEvent;
import io.reactivex.disposables.Disposable;
import service.ServiceLocator;

/** The "Me" tab announces taps; a double tap opens the environment page in debug builds only. */
@RunWith(RobolectricTestRunner.class)
public class MeTabViewTest {

    /**
     * Navigation service that ignores every route except the environment page, and counts how
     * often that page is opened.
     */
    static class Navigation implements DreamerNavigationUtilApi {
        int envPages;

        public void link(Activity activity, String link) { }
        public void toChannel(Context context, long sid, long ssid, String templateId, String from) { }
        public void toChannel(Context context, long sid, long ssid, String templateId, android.os.Bundle extras, String from) { }
        public void toUserInfo(Activity activity, long uid) { }
        public void toEnvSetting(Context context) { envPages++; }
    }

    @After
    public void tearDown() {
        ServiceLocator.unregister(DreamerNavigationUtilApi.class);
        BasicConfig.getInstance().setDebuggable(false);
    }

    @Test
    public void tapPostsClickEventAndDoubleTapOpensEnvPageInDebug() {
        // The shared config gets the application context before the tab is built.
        BasicConfig.getInstance().setAppContext(RuntimeEnvironment.getApplication());
        Navigation navigation = new Navigation();
        ServiceLocator.register(DreamerNavigationUtilApi.class, navigation);
        List<ClickEvent> clicks = new ArrayList<>();
        Disposable d = EventBus.getDefault().observe(ClickEvent.class).subscribe(clicks::add);

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TabLayout layout = new TabLayout(activity);
        activity.setContentView(layout);
        TabLayout.TabView view = layout.addTab(new MeTabView(), "我的");
        // The tab view and its image carry fixed content descriptions.
        assertEquals("main_bottom_mine_tab", view.getContentDescription());
        assertEquals("btn_main_bottom_me", view.getTabImg().getContentDescription());

        view.performClick();
        view.performClick();
        assertEquals(2, clicks.size());
        // With debug off, a quick double tap still posts two click events but opens nothing.
        assertEquals(0, navigation.envPages);

        BasicConfig.getInstance().setDebuggable(true);
        // The clock moves on a second, so the next pair of taps is timed apart from the first
        // pair.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        view.performClick();
        view.performClick();
        assertEquals(1, navigation.envPages);
        // Each tap posts one click event whatever the debug flag, four in all.
        assertTrue(clicks.size() == 4);
        // Disposing the subscription stops the list from receiving further events.
        d.dispose();
    }
}
