/*
 * Boots the app's config stack against the app server this test starts, launches MainActivity, and
 * reads the first two tab titles from the home pager's adapter. The server must be running before
 * ZWConfigCore.initConfig pulls. The app context and framework injection are set up before that
 * pull. Everything the run touches is static or persisted: Publess entries, the domain switch,
 * activity limits, preferences and MMKV. tearDown puts each of these back for later tests.
 */
package com.yy.dreamer.homenew;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;

import com.example.configcenter.Publess;
import com.yy.dreamer.R;
import com.yy.dreamer.home.MainActivity;
import com.yy.dreamer.testing.ShadowMMKV;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.config.HomeTopTabDataConfig;
import com.yy.mobile.config.ZWConfigCore;
import com.yy.mobile.publess.AppQualityControlConfig;
import com.yy.mobile.publess.DomainConfigJson;
import com.yy.mobile.publess.ZWAuditConfigJson;
import com.yy.mobile.publess.ZWSwitchConfigJson;
import com.yy.peiwan.util.GlobleActivityManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;

import domainswitch.DomainSwitchManager;
import homepage.HomePage;
import prefs.AppPreferences;

/** The home tab list is pulled from the config server with the other configs and orders the home page's tabs. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class HomeTabsFromAppServerTest {

    @After
    public void tearDown() {
        appserver.AppServer.stop();
        // Each config class the pull may have filled gets an empty map, which leaves Publess as if
        // nothing had been pulled.
        for (Class<?> config : new Class<?>[]{HomeTopTabDataConfig.class, ZWSwitchConfigJson.class,
                ZWAuditConfigJson.class, DomainConfigJson.class, AppQualityControlConfig.class}) {
            Publess.put(config, Collections.emptyMap());
        }
        DomainSwitchManager.INSTANCE.setSwitchEnabled(false);
        GlobleActivityManager.getLifeCallback().setActivityMaxSizes(null);
        // commit rather than apply, so the preferences are already empty when the next test
        // starts.
        AppPreferences.Companion.getPreferences().edit().clear().commit();
        ShadowMMKV.reset();
        // HomePage.OuYu is shared across tests, so its title goes back to this literal whatever
        // the run set.
        HomePage.OuYu.setTitle("偶遇");
    }

    @Test
    public void homeTabsComeFromTheConfigServer() {
        // Started before any config init, so the pull below reaches it.
        appserver.AppServer.start();
        BasicConfig.getInstance().setAppContext(RuntimeEnvironment.getApplication());
        com.yy.mobile.core.FrameworkDartFactoryInject.INSTANCE.init();
        new ZWConfigCore().initConfig();

        // setup() takes the activity through create, start and resume, so the home fragments exist
        // before the lookups below.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment container = activity.getSupportFragmentManager().findFragmentByTag("HomeContainerFragment");
        // The home page is a child of the tagged container, so it is found in the container's
        // child fragment manager by R.id.a5_.
        HomeMainFragment page = (HomeMainFragment) container.getChildFragmentManager().findFragmentById(R.id.a5_);
        PagerAdapter adapter = page.getViewPager().getAdapter();
        // Titles and their order must match the pulled tab list, index 0 then index 1.
        assertEquals("Meet", adapter.getPageTitle(0));
        assertEquals("娱乐", adapter.getPageTitle(1));
    }
}
