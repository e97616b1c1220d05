/*
 * Checks that the APM HTTP flags come from the app preferences and are read once. The values
 * written before the first read are the ones returned, and a later write does not change what the
 * singleton reports. Also checks that after the framework injection init, the home gray key takes
 * its value from the app's home config.
 */
package com.yy.mobile.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.yy.mobile.core.FrameworkDartFactoryInject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import prefs.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class ConfigConstantTest {

    @Test
    public void apmFlagsAreReadOnceFromTheAppPreferences() {
        BasicConfig.getInstance().setAppContext(RuntimeEnvironment.getApplication());
        AppPreferences.getInstance().putBoolean(ConfigConstant.KEY_APM_HTTP_ENABLE, false);
        AppPreferences.getInstance().putFloat(ConfigConstant.KEY_APM_HTTP_SUCCESS_RATE, 0.5f);

        assertFalse(ConfigConstant.INSTANCE.isApmHttpEnable());
        assertEquals(0.5f, ConfigConstant.INSTANCE.getApmHttpSuccessRate(), 0f);

        AppPreferences.getInstance().putBoolean(ConfigConstant.KEY_APM_HTTP_ENABLE, true);
        // The first read's false is kept despite the true now stored in the preferences.
        assertFalse(ConfigConstant.INSTANCE.isApmHttpEnable());
    }

    @Test
    public void theHomeGrayKeyComesFromTheAppsHomeConfig() {
        FrameworkDartFactoryInject.INSTANCE.init();
        assertEquals("zw_homeGray", ConfigConstant.INSTANCE.getKeyHomeGray());
    }
}
