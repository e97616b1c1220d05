/*
 * Tests the web-page URL rules held in app-wide singletons: which hosts and bridge methods a page
 * may use, how a URL is rewritten before loading, which schemes are handed to another app, how
 * effect-shield settings are saved, and how an image sample size is picked. resolveUrl returns a
 * pair. Its first value is true where these cases keep loading in the page and false where the URL
 * went to another app. Each test can leave global state behind, so tearDown puts it back.
 */
package com.yy.dreamer.webview.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;

import com.example.configcenter.Publess;
import com.yy.android.sniper.api.darts.DartsApi;
import com.yy.dreamer.webview.WebGoToThirdSchemeConfig;
import com.yy.peiwan.util.GlobleActivityManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import domainmapping.DomainMapper;
import domainswitch.DomainSwitchManager;
import effectshield.EffectShieldApi;
import kotlin.Pair;
import thirdscheme.SchemeUriRecorder;

@RunWith(RobolectricTestRunner.class)
public class WebUrlPolicyTest {

    @After
    public void tearDown() {
        // Clears the pulled host config, turns domain switching off, empties the third-scheme
        // config and drops the shield service, so each test starts from the built-in rules.
        UseBizJsInterceptor.INSTANCE.setConfig(null);
        DomainSwitchManager.INSTANCE.setSwitchEnabled(false);
        Publess.put(WebGoToThirdSchemeConfig.class, new HashMap<>());
        DartsApi.register(EffectShieldApi.class, null);
    }

    @Test
    public void builtInHostsApplyUntilAConfigArrives() {
        // Built-in hosts match on a dot boundary: a subdomain passes, a name that only ends in the
        // same letters does not, and null fails.
        assertTrue(UseBizJsInterceptor.INSTANCE.isHostAllowed("a.site-one.example"));
        assertFalse(UseBizJsInterceptor.INSTANCE.isHostAllowed("xsite-one.example"));
        assertFalse(UseBizJsInterceptor.INSTANCE.isHostAllowed(null));
        // With no config there are no method permissions, even for a named host.
        assertFalse(UseBizJsInterceptor.INSTANCE.isMethodAllowed("h.example", "data", "myUid"));
    }

    @Test
    public void methodPermissionsFollowThePulledConfig() {
        Map<String, String> raw = new HashMap<>();
        // Hosts allowed for the bridge sit under data. apiPermissions gives, per host, whether all
        // modules pass and, per module, which methods are allowed.
        raw.put("web_url_config", "{\"data\":[\"h.example\"],\"apiPermissions\":{\"h.example\":{\"allowAll\":false,"
                + "\"modules\":{\"data\":{\"allowAllMethod\":false,\"allowedMethods\":[\"myUid\"]}}}}}");
        CanUseBizJsConfig config = new UseBizJsConfig().parse(raw);
        UseBizJsInterceptor.INSTANCE.setConfig(config);
        assertTrue(UseBizJsInterceptor.INSTANCE.isMethodAllowed("h.example", "data", "myUid"));
        // A subdomain of the configured host gets the same permissions.
        assertTrue(UseBizJsInterceptor.INSTANCE.isMethodAllowed("m.h.example", "data", "myUid"));
        assertFalse(UseBizJsInterceptor.INSTANCE.isMethodAllowed("h.example", "data", "hdid"));
        // hdid is not in the allowed list and the device module is not listed at all, so both are
        // refused.
        assertFalse(UseBizJsInterceptor.INSTANCE.isMethodAllowed("h.example", "device", "imei"));
        assertTrue(UseBizJsInterceptor.INSTANCE.isHostAllowed("h.example"));
        // Once a config is set, its host list replaces the built-in one.
        assertFalse(UseBizJsInterceptor.INSTANCE.isHostAllowed("a.site-one.example"));
    }

    @Test
    public void domainsAreMappedOnlyWithTheSwitchOn() {
        String url = "https://old.example/p?q=1";
        DomainMapper.INSTANCE.setMapping(Collections.singletonMap("old.example", "new.example"));
        // A mapping alone changes nothing; the URL is rewritten only after the switch is turned
        // on.
        assertEquals(new Pair<>(true, url), WebViewUrlInterceptorUtils.INSTANCE.resolveUrl(url));
        DomainSwitchManager.INSTANCE.setSwitchEnabled(true);
        assertEquals(new Pair<>(true, "https://new.example/p?q=1"), WebViewUrlInterceptorUtils.INSTANCE.resolveUrl(url));
        // Text that is not a URL passes through unchanged.
        assertEquals(new Pair<>(true, "not a url"), WebViewUrlInterceptorUtils.INSTANCE.resolveUrl("not a url"));
    }

    @Test
    public void configuredSchemesGoToAnotherApp() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().resume().get();
        // The activity is fed to the global tracker as created and resumed, so a current activity
        // exists whose started intent is read later.
        GlobleActivityManager.getLifeCallback().onActivityCreated(activity, null);
        GlobleActivityManager.getLifeCallback().onActivityResumed(activity);
        Map<String, String> raw = new HashMap<>();
        raw.put("web_third_scheme", "{\"schemes\":[\"weixin://\"]}");
        Publess.put(WebGoToThirdSchemeConfig.class, raw);
        // Called after the config is put, so the interceptor works from the scheme list just
        // stored.
        GoToThirdAppInterceptor.INSTANCE.observeState();

        // A matching scheme is not loaded in the page: the first value is false, and an intent
        // carrying the URL is started and recorded.
        assertEquals(new Pair<>(false, "weixin://dl/x"), WebViewUrlInterceptorUtils.INSTANCE.resolveUrl("weixin://dl/x"));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals("weixin://dl/x", started.getDataString());
        assertEquals("weixin://dl/x", SchemeUriRecorder.INSTANCE.lastRecord().toString());
        // An https URL matches no configured scheme and keeps loading.
        assertEquals(new Pair<>(true, "https://h.example/"), WebViewUrlInterceptorUtils.INSTANCE.resolveUrl("https://h.example/"));
    }

    @Test
    public void effectConfigsSwitchTheShields() {
        List<String> calls = new ArrayList<>();
        // A recording shield service notes each setter call along with its value.
        DartsApi.register(EffectShieldApi.class, new EffectShieldApi() {
            public void setShieldAllState(String v) { calls.add("all " + v); }
            public void setShieldSlightState(String v) { calls.add("slight " + v); }
            public void setShieldEnterShowState(String v) { calls.add("enter " + v); }
            public void setShieldAvatarEffectShowState(String v) { calls.add("avatar " + v); }
            public void setShieldBgEffectShowState(String v) { calls.add("bg " + v); }
        });
        String json = "[{\"key\":\"2\",\"value\":\"1\"},{\"key\":\"5\",\"value\":\"0\"},{\"key\":\"9\",\"value\":\"1\"}]";
        // Three entries produce only two shield calls, each carrying its entry's value, and saving
        // returns 0.
        assertEquals(0, EffectMemoryValueUtils.INSTANCE.saveConfig("k", json));
        assertEquals(java.util.Arrays.asList("slight 1", "bg 0"), calls);
        assertEquals(json, EffectMemoryValueUtils.INSTANCE.getConfigJson("k"));
        // Empty text and text that is not JSON still return 0 and call no shield, and the non-JSON
        // text is kept exactly as given.
        assertEquals(0, EffectMemoryValueUtils.INSTANCE.saveConfig("k", ""));
        assertEquals(0, EffectMemoryValueUtils.INSTANCE.saveConfig("k", "not json"));
        assertEquals("not json", EffectMemoryValueUtils.INSTANCE.getConfigJson("k"));
        assertEquals(2, calls.size());
    }

    @Test
    public void effectConfigsWithoutAShieldServiceStillSave() {
        // With no shield service registered, saving still returns 0.
        assertEquals(0, EffectMemoryValueUtils.INSTANCE.saveConfig("k2", "[{\"key\":\"3\",\"value\":\"1\"}]"));
    }

    @Test
    public void sampleSizeKeepsTheDecodedImageNearTheRequest() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.outWidth = 4000;
        options.outHeight = 3000;
        // 4000x3000 requested at 1000x1000 expects 3, the smaller of the side ratios 4 and 3, not
        // a power of two; 400x300 is already smaller and expects 1.
        assertEquals(3, ImageUtils.calculateInSampleSize(options, 1000, 1000));
        options.outWidth = 400;
        options.outHeight = 300;
        assertEquals(1, ImageUtils.calculateInSampleSize(options, 1000, 1000));
    }
}
