/*
 * Checks that one init call on the framework injector registers three services with the Darts
 * lookup, then reads one value from each: a fixed app id string, a null IO thread, and an activity
 * check that answers true even when given a null activity.
 */
package com.yy.mobile.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.yy.android.sniper.api.darts.DartsApi;
import com.yy.mobile.framework.unionapi.ICommonHandlerThread;
import com.yy.mobile.framework.unionapi.IWXAppidCore;
import com.yy.mobile.util.activity.IActivityManagerCore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FrameworkDartFactoryInjectTest {

    @Test
    public void initRegistersTheFrameworkServices() {
        FrameworkDartFactoryInject.INSTANCE.init();

        assertEquals("YOUR_WX_APP_ID", DartsApi.getDartsNullable(IWXAppidCore.class).getAppId());
        assertNull(DartsApi.getDartsNullable(ICommonHandlerThread.class).getIoThread());
        assertTrue(DartsApi.getDartsNullable(IActivityManagerCore.class).isActivityAvailable(null));
    }
}
