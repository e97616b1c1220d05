/*
 * Checks that IHomePageDartsApi.getCore returns a core registered through DartsApi, and returns
 * null when the class is null or when nothing here registers it.
 */
package com.yy.mobile.plugin.homepage.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.yy.android.sniper.api.darts.DartsApi;
import com.yy.mobile.dreamer.baseapi.impl.HomeCoreImpl;
import com.yy.mobile.plugin.homeapi.core.direct2live.IDirect2LiveCore;
import com.yy.mobile.plugin.homeapi.core.IHomeCore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IHomePageDartsApiTest {

    @Test
    public void registeredCoreIsFoundAndAnswersDefaults() {
        // Registration has to come before getCore. The test then expects the HomeCoreImpl
        // defaults: zero rooms, an empty double list for any key and no top hint.
        DartsApi.register(IHomeCore.class, new HomeCoreImpl());
        IHomeCore core = IHomePageDartsApi.getCore(IHomeCore.class);
        assertEquals(0, core.getLiveRoomCount());
        assertTrue(core.getDoubleItemList("k").isEmpty());
        assertNull(core.getTopHintText());
    }

    @Test
    public void missingOrNullClassGivesNull() {
        assertNull(IHomePageDartsApi.getCore(null));
        assertNull(IHomePageDartsApi.getCore(IDirect2LiveCore.class));
    }
}
