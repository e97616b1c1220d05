package com.yy.dreamer.homenew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;

import com.example.configcenter.Publess;
import com.yy.dreamer.R;
import com.yy.dreamer.home.H5ParamsHolder;
import com.yy.dreamer.home.MainActivity;
import com.yy.dreamer.testing.ShadowMMKV;
import com.yy.mobile.EventBus;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.config.HomeTopTabDataConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;

import homepage.HomePage;
import teenagerevent.TeenagerModeEvent;

/** Job 16: the home top-tab page orders its tabs by the remote config and opens the requested tab. */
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
        Publess.put(HomeTopTabDataConfig.class, Collections.emptyMap());
        H5ParamsHolder.INSTANCE.clear();
        HomePage.OuYu.setTitle("偶遇");
    }

    private HomeMainFragment start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment container = activity.getSupportFragmentManager().findFragmentByTag("HomeContainerFragment");
        return (HomeMainFragment) container.getChildFragmentManager().findFragmentById(R.id.a5_);
    }

    @Test
    public void tabsFollowRemoteOrderAndH5TabIsOpened() {
        Publess.put(HomeTopTabDataConfig.class, Collections.singletonMap("home_top_tab_config",
                "[{\"id\":11,\"title\":\"开黑\"},{\"id\":2}]"));
        H5ParamsHolder.INSTANCE.setTab(1);

        HomeMainFragment page = start();
        PagerAdapter adapter = page.getViewPager().getAdapter();
        assertEquals(2, adapter.getCount());
        assertEquals("开黑", adapter.getPageTitle(0));
        assertEquals("娱乐", adapter.getPageTitle(1));
        assertEquals(1, page.getViewPager().getCurrentItem());
        assertNull(H5ParamsHolder.INSTANCE.getTab());
    }

    @Test
    public void withoutConfigTheDefaultOrderAndDefaultCategoryApply() {
        HomeMainFragment page = start();
        PagerAdapter adapter = page.getViewPager().getAdapter();
        assertEquals("娱乐", adapter.getPageTitle(0));
        assertEquals("偶遇", adapter.getPageTitle(1));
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
}
