/*
 * Resolves the HTTP and PB header providers from the dreamerframework Darts factory and checks
 * their values. hostName returns the host_setting preference only while Env is Test and the
 * preference is non-empty; otherwise it returns the fixed value dreamer, which appName also
 * returns. The PB header reports platform 2 and a fixed system string.
 */
package com.yy.mobile.dreamer.baseapi.common;

import static org.junit.Assert.assertEquals;

import com.yy.android.sniper.api.darts.DartsApi;
import com.yy.android.sniper.api.darts.DartsFactory;
import com.yy.android.sniper.apt.darts.dreamerframework$$$DartsFactory$$$proxy;
import com.yy.core.consts.Env;
import com.yy.mobile.config.BasicConfig;
import prefs.AppPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HeaderConfigTest {

    private HeaderInjects.HttpHeader header;

    @Before
    public void setUp() {
        BasicConfig.getInstance().setAppContext(RuntimeEnvironment.getApplication());
        DartsApi.init(new DartsFactory[]{new dreamerframework$$$DartsFactory$$$proxy()});
        header = DartsApi.getDartsNullable(HeaderInjects.HttpHeader.class);
        // Each test starts from Product, where host_setting has no effect on hostName.
        Env.instance().setUriSetting(Env.UriSetting.Product);
    }

    @After
    public void tearDown() {
        Env.instance().setUriSetting(Env.UriSetting.Product);
        // Env and the host_setting preference are shared between tests, so both are put back here.
        AppPreferences.getInstance().remove("host_setting");
    }

    @Test
    public void hostSettingIsUsedOnlyInATestEnvironment() {
        AppPreferences.getInstance().putString("host_setting", "h1");
        assertEquals("dreamer", header.hostName());
        Env.instance().setUriSetting(Env.UriSetting.Test);
        assertEquals("h1", header.hostName());
        // An empty host_setting falls back to dreamer even under Test.
        AppPreferences.getInstance().putString("host_setting", "");
        assertEquals("dreamer", header.hostName());
        assertEquals("dreamer", header.appName());
    }

    @Test
    public void pbHeaderNamesTheAndroidPlatform() {
        HeaderInjects.PbHeader pb = DartsApi.getDartsNullable(HeaderInjects.PbHeader.class);
        assertEquals(2, pb.platform());
        assertEquals("zhuiwanand", pb.systemInfo());
    }
}
