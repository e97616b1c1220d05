/*
 * Checks that the two kinds builders push their settings into the shared A/B test SDK singleton.
 * The config builder hands over url, channel and timeout. The init builder sets up the Kinds
 * singleton with the application context, an app id given as the string "42" that reads back as
 * 42L, and five kind wrappers in a fixed order.
 */
package com.yy.abtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.duowan.mobile.main.kinds.ABStorage;
import com.duowan.mobile.main.kinds.Kinds;
import com.duowan.mobile.main.kinds.builder.KindsConfigBuilder;
import com.duowan.mobile.main.kinds.builder.KindsInitBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class KindsBuilderTest {

    @Test
    public void configBuilderPutsTheSetValuesIntoTheSdkConfig() {
        // The assertions read back through the static layer instance rather than the builder, so
        // they see whatever initialize() handed over; the timeout of 5 comes back as 5.
        new KindsConfigBuilder().withUrl("u").withChannel("c").withTimeoutMs(5).initialize();
        assertEquals("u", YYABTestSDK.getLayerInstance().getParam("url"));
        assertEquals("c", YYABTestSDK.getLayerInstance().getParam("channel"));
        assertEquals(5, YYABTestSDK.getLayerInstance().getTimeout());
    }

    @Test
    public void initBuilderSetsUpSdkAndKindsWithPlainStorageWhenNoSettingsScreenIsBuilt() {
        KindsInitBuilder builder = new KindsInitBuilder(RuntimeEnvironment.getApplication(), "key", "42");
        builder.withProxyEnabled(true);
        // apply() runs before initialize() with no settings screen built in between, which is the
        // case where storage is expected to be a plain ABStorage.
        builder.apply();
        builder.initialize();
        assertTrue(Kinds.INSTANCE.getStorage() instanceof ABStorage);
        assertSame(RuntimeEnvironment.getApplication(), Kinds.INSTANCE.getContext());
        assertEquals(42L, YYABTestSDK.getLayerInstance().getAppId());
        List<String> keys = new ArrayList<>();
        Kinds.INSTANCE.kindWrappers().forEach(w -> keys.add(w.storageKey()));
        // The order of the list is asserted, not just its contents, so adding, removing or
        // reordering a kind wrapper breaks this check.
        assertEquals(Arrays.asList("yy_andriod_744_jiaoyuyouhua", "yy_android_735_im", "yy_Android_749x_denglutest",
                "yy_android_745_gift_gh", "android_741_ipv6_video"), keys);
    }
}
