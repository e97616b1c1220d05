/*
 * Checks the home-page flags and the forced-login rule of the IHomeGrayConfig that the
 * dreamerframework Darts factory registers. The fixed flags are an Entertainment default category,
 * recommend id 300, subscription id 900, a pendant shown on the Live page and no game tab.
 * isForceLogin is false only when Env is Test and the force_login preference holds 0. Under
 * Product, or with the preference removed, it stays true.
 */
package com.yy.mobile.dreamer.baseapi.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.yy.android.sniper.api.darts.DartsApi;
import com.yy.android.sniper.api.darts.DartsFactory;
import com.yy.android.sniper.apt.darts.dreamerframework$$$DartsFactory$$$proxy;
import com.yy.core.consts.Env;
import com.yy.core.home.bean.CategoryType;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.util.pref.PrefManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import dreamerapi.IHomeGrayConfig;
import homepage.HomePage;

@RunWith(RobolectricTestRunner.class)
public class ZwFunApiImplTest {

    private IHomeGrayConfig config;

    @Before
    public void setUp() {
        BasicConfig.getInstance().setAppContext(RuntimeEnvironment.getApplication());
        DartsApi.init(new DartsFactory[]{new dreamerframework$$$DartsFactory$$$proxy()});
        config = DartsApi.getDartsNullable(IHomeGrayConfig.class);
        // Each test starts under Product, so force_login has no effect until a test switches to
        // Test.
        Env.instance().setUriSetting(Env.UriSetting.Product);
    }

    @After
    public void tearDown() {
        Env.instance().setUriSetting(Env.UriSetting.Product);
        // The preference is also removed here so that a failed assertion cannot leave the 0 behind
        // for later tests.
        PrefManager.getDefaultPrefs().remove("force_login");
    }

    @Test
    public void homeFlagsOfThisApp() {
        assertEquals(CategoryType.Entertainment, config.getDefaultCateGoryType());
        assertEquals(300, config.getRecommendId());
        assertEquals(900, config.getSubscriptionId());
        assertTrue(config.isShowPendantInEntertainmentPage(HomePage.Live));
        assertFalse(config.isShowGameTab());
    }

    @Test
    public void forcedLoginCanBeSkippedOnlyInATestEnvironment() {
        PrefManager.getDefaultPrefs().putInt("force_login", 0);
        assertTrue(config.isForceLogin());
        Env.instance().setUriSetting(Env.UriSetting.Test);
        assertFalse(config.isForceLogin());
        PrefManager.getDefaultPrefs().remove("force_login");
        assertTrue(config.isForceLogin());
    }
}
