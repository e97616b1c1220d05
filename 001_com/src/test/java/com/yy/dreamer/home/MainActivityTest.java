/*
 * Builds the real MainActivity and checks five things: the home container's child fragment, the
 * status-bar flag, the switch to and from the teenager page, link handling, and the refresh cover.
 * homeChild finds the container by tag and reads the fragment in its a5_ slot, so each test can
 * see which page is current. Teenager mode is a global flag on AppGlobalConfigManager, and
 * tearDown resets it along with the stored main activity so later tests start clean.
 */
package com.yy.dreamer.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import org.robolectric.RuntimeEnvironment;

import com.yy.dreamer.AppGlobalConfigManager;
import com.yy.dreamer.R;
import com.yy.dreamer.homenew.HomeMainFragment;
import com.yy.dreamer.homenew.HomeMainTeenagerFragment;
import com.yy.dreamer.splash.SplashNavigator;
import com.yy.dreamer.webview.JsSupportWebActivity;
import com.yy.mobile.EventBus;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.core.FrameworkDartFactoryInject;
import com.yy.peiwan.util.GlobleActivityManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import com.yy.dreamer.testing.ShadowMMKV;

import teenagerevent.TeenagerModeStateEvent;

/** The main page hosts the home container, which swaps in the teenager page; it opens links. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class MainActivityTest {

    @Before
    public void setUp() {
        BasicConfig.getInstance().setAppContext(RuntimeEnvironment.getApplication());
        FrameworkDartFactoryInject.INSTANCE.init();
    }

    @After
    public void tearDown() {
        // The teenager flag is process-wide, so leaving it on would make the next test start in
        // the teenager page.
        AppGlobalConfigManager.INSTANCE.setTeenagerModeOpen(false);
        GlobleActivityManager.setMainActivity(null);
    }

    /**
     * Fails the test outright if the container is missing, instead of returning null as if no
     * child were present.
     */
    private Fragment homeChild(MainActivity activity) {
        Fragment container = activity.getSupportFragmentManager().findFragmentByTag("HomeContainerFragment");
        assertNotNull(container);
        return container.getChildFragmentManager().findFragmentById(R.id.a5_);
    }

    @Test
    public void hostsHomePageAndSwitchesToTeenagerPage() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment child = homeChild(activity);
        assertTrue(child instanceof HomeMainFragment);
        // The home page is created with mainType "main".
        assertEquals("main", child.getArguments().getString("mainType"));
        // the app's home config (ZwFunApiImpl) hides the status bar when the page opens with teenager mode off
        int fullScreen = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        // Masking the window flags with FLAG_FULLSCREEN checks only that bit, whatever other flags
        // are set.
        assertEquals(fullScreen, activity.getWindow().getAttributes().flags & fullScreen);

        // A state event with true swaps the teenager page into a5_, and one with false brings the
        // normal home page back, each after the looper runs.
        EventBus.getDefault().post(new TeenagerModeStateEvent(true));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(homeChild(activity) instanceof HomeMainTeenagerFragment);

        EventBus.getDefault().post(new TeenagerModeStateEvent(false));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(homeChild(activity) instanceof HomeMainFragment);
    }

    @Test
    public void startsInTeenagerPageWhenModeIsOn() {
        // The flag is set before the activity is built, so the first home child is already the
        // teenager page.
        AppGlobalConfigManager.INSTANCE.setTeenagerModeOpen(true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(homeChild(activity) instanceof HomeMainTeenagerFragment);
    }

    @Test
    public void linkGoesToTheAppNavigationOnce() {
        FrameworkDartFactoryInject.INSTANCE.init();
        // no page of this build handles a room link: dropped, never handed back to the launcher
        Intent intent = new Intent().putExtra(SplashNavigator.EXTRA_DATA_STRING, "zhuiya://room/1/2");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        // A room link with no handler starts nothing.
        assertNull(shadowOf(controller.get()).getNextStartedActivity());

        // newIntent delivers a second link to the running activity. A web link opens
        // JsSupportWebActivity with the URL in EXTRA_URL.
        controller.newIntent(new Intent().putExtra(SplashNavigator.EXTRA_DATA_STRING, "https://h.example/p"));
        Intent web = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(JsSupportWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://h.example/p", web.getStringExtra(JsSupportWebActivity.EXTRA_URL));
    }

    @Test
    public void refreshCoverIsRemovedWhenHomeListHasRefreshed() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNotNull(activity.findViewById(R.id.w_aw_hw_p));
        // The cover view w_aw_hw_p is removed only after a delay, so the test advances the looper
        // clock by one second before checking that it is gone.
        activity.onHomeRefreshFinish();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertNull(activity.findViewById(R.id.w_aw_hw_p));
    }
}
