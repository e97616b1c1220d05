/*
 * Registers the dreamerframework Darts factory and checks what the lookup hands back: the push key
 * and credential interfaces return empty strings, IHomeCore resolves to HomeCoreImpl and to equal
 * objects on repeated lookups, and Runnable, which has no registration, yields null.
 */
package com.yy.mobile.dreamer.baseapi.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.yy.android.sniper.api.darts.DartsApi;
import com.yy.android.sniper.api.darts.DartsFactory;
import com.yy.android.sniper.apt.darts.dreamerframework$$$DartsFactory$$$proxy;
import com.yy.mobile.dreamer.baseapi.impl.HomeCoreImpl;
import com.yy.mobile.plugin.homeapi.core.IHomeCore;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DartsRegisteredConfigTest {

    @BeforeClass
    public static void registerModule() {
        // BeforeClass runs this once before both tests, and both rely on this single registration.
        DartsApi.init(new DartsFactory[]{new dreamerframework$$$DartsFactory$$$proxy()});
    }

    @Test
    public void pushVendorKeysAreEmpty() {
        assertEquals("", DartsApi.getDartsNullable(SdkInjects.Push.PushKeyOnly.class).appKey());
        SdkInjects.Push.PushCredentials huawei = DartsApi.getDartsNullable(SdkInjects.Push.PushCredentials.class);
        assertEquals("", huawei.appId());
        assertEquals("", huawei.apiSecret());
        assertEquals("", DartsApi.getDartsNullable(SdkInjects.Push.PushAppKeyPair.class).appKey());
    }

    @Test
    public void registeredCoresResolveToTheirImplementations() {
        assertTrue(DartsApi.getDartsNullable(IHomeCore.class) instanceof HomeCoreImpl);
        // Two separate lookups must compare equal, so repeated lookups of the same core give equal
        // objects.
        assertEquals(DartsApi.getDartsNullable(IHomeCore.class), DartsApi.getDartsNullable(IHomeCore.class));
        assertNull(DartsApi.getDartsNullable(Runnable.class));
    }
}
