/*
 * Tests the Publess config parsers and the helpers built on them. Each parser turns a property map
 * of JSON into a config object and keeps defaults for absent keys. Initializers register parsers
 * by config class, and Publess.put pushes new values to the loaders and helpers that read them.
 */
package com.yy.mobile.publess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.example.configcenter.BaseConfig;
import com.example.configcenter.Publess;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class PublessConfigTest {

    /**
     * Wraps one property name and its JSON text in the single-entry map that parse expects.
     */
    private static Map<String, String> props(String property, String json) {
        return Collections.singletonMap(property, json);
    }

    @Test
    public void avatarParserTakesGivenKeysAndKeepsDefaults() {
        AvatarUploadConfig c = new AvatarUploadParser().parse(props("avatar_upload_config", "{\"avatarMaxWidthHeight\":720,\"avatarCompressFormat\":\"webp\"}"));
        assertEquals(720, c.getAvatarMaxWidthHeight());
        assertEquals("webp", c.getAvatarCompressFormat());
        // Keys missing from the JSON keep their defaults: the avatar stays enabled and the max
        // size is 2L * 1024 * 1024 = 2,097,152.
        assertTrue(c.isAvatarEnable());
        assertEquals(2L * 1024 * 1024, c.getAvatarMaxSize());
    }

    @Test
    public void communityAndVoiceLiveParsersReadTheirKeys() {
        SquareCommunityConfig sc = new SquareCommunityConfigAdapter().parse(props("community_config", "{\"isCommunityEnable\":true,\"defaultTab\":2}"));
        assertEquals(Boolean.TRUE, sc.isCommunityEnable());
        assertEquals(Integer.valueOf(2), sc.getDefaultTab());
        // Community fields are boxed, so an absent key stays null rather than zero.
        assertNull(sc.getCommunityPublishAtCount());

        VoiceLiveConfig vl = new VoiceLiveParser().parse(props("voicelive", "{\"anchor\":1}"));
        assertEquals(1, vl.getAnchor());
        // anchor comes from the JSON, while disableVideoWhenBackground keeps its default of 2.
        assertEquals(2, vl.getDisableVideoWhenBackground());
    }

    @Test
    public void initializersRegisterTheParserOfTheirConfig() {
        Map<Class<?>, BaseConfig<?>> map = new HashMap<>();
        new WebViewTimeoutConfig$$Initializer().loadInto(map);
        new AppQualityControlConfig$$Initializer().loadInto(map);
        assertTrue(map.get(WebViewTimeoutConfig.class) instanceof WebViewTimeoutParser);
        assertTrue(map.get(AppQualityControlConfig.class) instanceof app_quality_control);
        // Each initializer is expected to add exactly one entry, so two loads give a map of two.
        assertEquals(2, map.size());
    }

    @Test
    public void qualityControlParserReadsActivityList() {
        AppQualityControlConfig c = new app_quality_control().parse(props("app_quality_control",
                "{\"activitySizeConfig\":[{\"activityName\":\"Main\",\"maxSize\":2}]}"));
        assertEquals(1, c.getActivitySizeConfig().size());
        assertEquals("Main", c.getActivitySizeConfig().get(0).getActivityName());
        assertEquals(Integer.valueOf(2), c.getActivitySizeConfig().get(0).getMaxSize());
        // With no property at all the parsed list is null, not empty.
        assertNull(new app_quality_control().parse(new HashMap<>()).getActivitySizeConfig());
    }

    @Test
    public void voiceNobleLoaderTellsListenersOnEveryPulledValue() {
        Publess.put(VoiceNobleConfigWrap.class, props("voicenobleconfig", "{\"enable\":1}"));
        final int[] calls = new int[1];
        // The listener counts callbacks: init gives the first, and each later Publess.put gives
        // another.
        VoiceNobleConfigLoader.addOnDataReadyListener(() -> {
            calls[0]++;
            return Unit.INSTANCE;
        });
        VoiceNobleConfigLoader.init();
        assertEquals(1, calls[0]);
        assertTrue(VoiceNobleConfigLoader.INSTANCE.isEnabled());

        Publess.put(VoiceNobleConfigWrap.class, props("voicenobleconfig", "{\"enable\":2}"));
        assertEquals(2, calls[0]);
        // Only enable 1 counts as enabled here; after the switch to 2 the loader reports disabled.
        assertFalse(VoiceNobleConfigLoader.INSTANCE.isEnabled());
    }

    @Test
    public void uploadTypeListComesFromConfigElseDefaults() {
        Publess.put(NotSupportUploadTypeWrap.class, new HashMap<>());
        // With an empty property map the helper falls back to a default list, which includes
        // image/heic.
        assertTrue(NotSupportUploadTypeHelper.INSTANCE.getImageMimeTypes().contains("image/heic"));
        Publess.put(NotSupportUploadTypeWrap.class, props("not_support_upload_type", "{\"image\":[\"image/avif\"]}"));
        // A configured list replaces the default outright.
        assertEquals(Arrays.asList("image/avif"), NotSupportUploadTypeHelper.INSTANCE.getImageMimeTypes());
        assertFalse(NotSupportUploadTypeHelper.INSTANCE.isImageSupported(null));
        // A null path, or a path to a file that does not exist, is reported as unsupported.
        assertFalse(NotSupportUploadTypeHelper.INSTANCE.isImageSupported(new File("/no/such/file.png").getPath()));
    }
}
