/*
 * Pushes a thin-image config through Publess and checks both places ImageConfigFetcher sends it.
 * One is the copy ImageSdk.Config holds; the other is the JSON cached in default prefs under
 * thin_image_config. init runs before the push so the fetcher can react to it.
 */
package com.yy.dreamer.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.example.configcenter.Publess;
import com.yy.common.Image.ImageSdk;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.pref.PrefManager;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageConfigFetcherTest {

    @Test
    public void pulledRatiosAreCachedAndHandedToTheImageSdk() {
        BasicConfig.getInstance().setAppContext(RuntimeEnvironment.getApplication());
        ImageConfigFetcher.INSTANCE.init();

        Publess.put(ThinImageConfig.class,
                Collections.singletonMap("thin_img_config", "{\"enable\":true,\"small_ratio\":0.5,\"big_ratio\":0}"));
        ThinImageConfig sdk = ImageSdk.Config.getThinImageConfig();
        assertEquals(0.5f, sdk.getSmallRatio(), 0f);
        // A zero ratio turns thin images off.
        assertFalse(sdk.isEnable());

        ThinImageConfig cached = JsonParser.fromJson(PrefManager.defaultPrefs().getString("thin_image_config"),
                ThinImageConfig.class);
        assertEquals(0.5f, cached.getSmallRatio(), 0f);
        // The cache keeps the pulled enable flag as true, even though the copy handed to ImageSdk
        // is disabled.
        assertTrue(cached.getEnable());
    }
}
