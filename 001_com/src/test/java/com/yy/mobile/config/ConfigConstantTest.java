package com.yy.mobile.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.yy.core.home.bean.CategoryType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import homeconfig.HomeGrayConfig;
import prefs.AppPreferences;
import service.ServiceLocator;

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
        assertFalse(ConfigConstant.INSTANCE.isApmHttpEnable());
    }

    @Test
    public void theHomeGrayKeyComesFromTheHomeGrayService() {
        ServiceLocator.register(HomeGrayConfig.class, new HomeGrayConfig() {
            @Override
            public CategoryType getDefaultCateGoryType() {
                return null;
            }

            @Override
            public void onTeenagerResume(Activity activity) {
            }

            @Override
            public void onTeenagerGone(Activity activity) {
            }

            @Override
            public String getHomeGrayKey() {
                return "gray-key";
            }
        });

        assertEquals("gray-key", ConfigConstant.INSTANCE.getKeyHomeGray());
    }
}
