/*
 * Builds the real main activity and reaches the home top-tab page through its container. The tests
 * check tab order from remote config, the tab opened from the H5 holder, the teenager swap, and
 * the function zones filled from the local app server. Much of the state is global: the Publess
 * config, H5ParamsHolder, the OuYu title, the server and the IO scheduler hook. tearDown resets
 * all of them, so each test starts from the defaults.
 */
package com.yy.dreamer.homenew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;

import com.example.configcenter.Publess;
import com.yy.core.yyp.smart.SmartFlyper;
import com.yy.dreamer.R;
import com.yy.dreamer.home.H5ParamsHolder;
import com.yy.dreamer.home.MainActivity;
import com.yy.dreamer.webview.JsSupportWebActivity;
import com.yy.dreamer.testing.ShadowMMKV;
import com.yy.mobile.EventBus;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.config.HomeTopTabDataConfig;
import com.yy.mobile.core.FrameworkDartFactoryInject;
import com.yy.peiwan.widget.topview.TopView;
import com.yy.peiwan.widget.topview.entity.DataItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import auth.LoginSucceedEvent;
import homepage.HomePage;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import room.report.SmartReportApi;
import teenagerevent.TeenagerModeEvent;

/**
 * The home top-tab page orders its tabs by the remote config and opens the requested tab; its function zones
 * show their pages' entries from the app server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class HomeMainFragmentTest {

    @Before
    public void setUp() {
        BasicConfig.getInstance().setAppContext(RuntimeEnvironment.getApplication());
        com.yy.mobile.core.FrameworkDartFactoryInject.INSTANCE.init();
    }

    @After
    public void tearDown() {
        // An empty config map restores the default tab order for the next test.
        Publess.put(HomeTopTabDataConfig.class, Collections.emptyMap());
        H5ParamsHolder.INSTANCE.clear();
        // A config title for id 11 renames the 偶遇 tab through HomePage.OuYu, so the original title
        // is put back here.
        HomePage.OuYu.setTitle("偶遇");
        appserver.AppServer.stop();
        RxJavaPlugins.setIoSchedulerHandler(null);
    }

    private HomeMainFragment start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment container = activity.getSupportFragmentManager().findFragmentByTag("HomeContainerFragment");
        // The home page sits in the container's a5_ slot.
        return (HomeMainFragment) container.getChildFragmentManager().findFragmentById(R.id.a5_);
    }

    @Test
    public void tabsFollowRemoteOrderAndH5TabIsOpened() {
        // The remote order is id 11, shown as "开黑", then id 2 with no title, which keeps its
        // default name "娱乐".
        Publess.put(HomeTopTabDataConfig.class, Collections.singletonMap("home_top_tab_config",
                "[{\"id\":11,\"title\":\"开黑\"},{\"id\":2}]"));
        H5ParamsHolder.INSTANCE.setTab(1);

        HomeMainFragment page = start();
        PagerAdapter adapter = page.getViewPager().getAdapter();
        assertEquals(2, adapter.getCount());
        assertEquals("开黑", adapter.getPageTitle(0));
        assertEquals("娱乐", adapter.getPageTitle(1));
        assertEquals(1, page.getViewPager().getCurrentItem());
        // The H5 tab request selects item 1 and is then cleared, so it applies only once.
        assertNull(H5ParamsHolder.INSTANCE.getTab());
    }

    @Test
    public void withoutConfigTheDefaultOrderAndDefaultCategoryApply() {
        HomeMainFragment page = start();
        PagerAdapter adapter = page.getViewPager().getAdapter();
        assertEquals("娱乐", adapter.getPageTitle(0));
        assertEquals("偶遇", adapter.getPageTitle(1));
        // Without config the order is 娱乐 then 偶遇, and the first tab is selected.
        assertEquals(0, page.getViewPager().getCurrentItem());
    }

    @Test
    public void teenagerModeEventSwapsInTeenagerPage() {
        HomeMainFragment page = start();
        EventBus.getDefault().post(new TeenagerModeEvent(true));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.getChildFragmentManager().findFragmentById(R.id.w_aw_iw_h) instanceof HomeMainTeenagerFragment);

        EventBus.getDefault().post(new TeenagerModeEvent(false));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(page.getChildFragmentManager().findFragmentById(R.id.w_aw_iw_h));
    }

    @Test
    public void functionZoneShowsThePageEntriesAndTellsThePage() {
        appserver.AppServer.start();
        FrameworkDartFactoryInject.INSTANCE.init();
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        // A followed anchor on the server makes the follow entry bring up the live-rooms guide.
        SmartFlyper.getInstance().create(SmartReportApi.class).reportSubscribeAnchor(50001L).blockingFirst();
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putString("PREF_DEFAULT_UID", "7").commit();

        HomeMainFragment page = start();
        // The idle lets the zone entries and the follow query arrive from the server before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        TopView entertainment = page.getView().findViewById(R.id.w_aw_iw_o);
        assertEquals(View.VISIBLE, entertainment.getVisibility());
        List<String> shown = new ArrayList<>();
        for (DataItem item : entertainment.getMutableMap().values()) {
            shown.add(item.getFunctionLink());
        }
        assertEquals(Arrays.asList("zhuiwan://home/subscribe/live", "zhuiwan://subscription/listnew",
                "zhuiwan://home/myFocus/1", "https://app.example/act/sign-in"), shown);
        // There is one child view per server entry.
        assertEquals(4, entertainment.getChildCount());
        // The 偶遇 page has no entries on the server: its row stays empty.
        assertEquals(0, ((TopView) page.getView().findViewById(R.id.w_aw_iw_s)).getChildCount());
        // The follow entry brings the followed-rooms guide (a followed anchor is live).
        TextView guide = page.getView().findViewById(R.id.w_aw_jw_3);
        assertTrue(guide.getText().toString().endsWith("个关注房间正在开播"));

        // A click opens the entry's link through the app's navigation: a web link in the web container.
        entertainment.getChildAt(3).performClick();
        Intent opened = shadowOf(page.requireActivity()).getNextStartedActivity();
        assertEquals(JsSupportWebActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("https://app.example/act/sign-in", opened.getStringExtra(JsSupportWebActivity.EXTRA_URL));

        // The first child is kept so the test can prove that login rebuilds the row with new
        // views. The row still has four entries afterwards.
        View first = entertainment.getChildAt(0);
        EventBus.getDefault().post(new LoginSucceedEvent(7));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(first, entertainment.getChildAt(0));
        assertEquals(4, entertainment.getChildCount());
    }
}
