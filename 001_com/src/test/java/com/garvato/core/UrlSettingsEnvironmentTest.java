/*
 * Checks that switching Env's URI setting rewrites the static URL fields of UrlSettings, and how
 * LivingCoreConstant builds nav URLs and classifies nav items. Test, Product and Dev each produce
 * base, share and material addresses with their own host prefix. applyEnvironment(null) leaves the
 * fields as they are. The after hook restores Product, because Env is a shared singleton and
 * UrlSettings keeps static state.
 */
package com.garvato.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garvato.core.live.livenav.LiveNavInfo;
import com.garvato.core.live.livenav.SubLiveNavItem;
import com.yy.core.consts.Env;
import com.yy.dreamer.EnvUriSetting;

import org.junit.After;
import org.junit.Test;

public class UrlSettingsEnvironmentTest {

    @After
    public void backToProduct() {
        Env.instance().setUriSetting(Env.UriSetting.Product);
    }

    @Test
    public void envSwitchRebuildsUrlsAndMaterialUrls() {
        Env.instance().setUriSetting(Env.UriSetting.Test);
        assertEquals("https://dtest.3g.app.example", UrlSettings.mobile3gBaseUrl);
        assertEquals("https://wtest.3g.app.example/s/topicv2/share_", UrlSettings.topicShareUrl);
        assertEquals("https://wtest-material.app.example/material/mobCenter/channelBanner",
                UrlSettings.channelBannerUrl);

        Env.instance().setUriSetting(Env.UriSetting.Product);
        assertEquals("https://d.3g.app.example", UrlSettings.mobile3gBaseUrl);
        assertEquals("https://w-material.app.example/material/mobCenter/channelBanner",
                UrlSettings.channelBannerUrl);
    }

    @Test
    public void nullSettingKeepsUrls() {
        Env.instance().setUriSetting(Env.UriSetting.Dev);
        // Dev was applied just above, so this holds the Dev base address.
        String before = UrlSettings.mobile3gBaseUrl;
        UrlSettings.applyEnvironment(null);
        assertEquals(before, UrlSettings.mobile3gBaseUrl);
        assertEquals("https://ddev.3g.app.example", before);
    }

    @Test
    public void navUrlTakesBaseFromServAndAppType() {
        Env.instance().setUriSetting(Env.UriSetting.Test);
        // The app type becomes the first path segment after the base address.
        EnvUriSetting.setUriAppType("mobyy");
        LiveNavInfo nav = new LiveNavInfo();
        nav.biz = "idx";
        SubLiveNavItem sub = new SubLiveNavItem();
        sub.biz = "hot";
        // With serv set to navTypeThree, the expected URL is the Test base address followed by the
        // app type, "nav", the nav's biz and the sub item's biz.
        sub.serv = LivingCoreConstant.navTypeThree;
        assertEquals("https://dtest.3g.app.example/mobyy/nav/idx/hot", LivingCoreConstant.buildNavUrl(nav, sub));
        // A null nav yields an empty string instead of throwing.
        assertEquals("", LivingCoreConstant.buildNavUrl(null, sub));
    }

    @Test
    public void nearbyNavRules() {
        LiveNavInfo nav = new LiveNavInfo();
        SubLiveNavItem sub = new SubLiveNavItem();
        nav.biz = "discover";
        // A nav with biz "discover" counts as nearby even with an empty sub item; with another biz
        // it does not.
        assertTrue(LivingCoreConstant.isNearbyNav(nav, sub));
        nav.biz = "other";
        assertFalse(LivingCoreConstant.isNearbyNav(nav, sub));
        nav.navs.add(new SubLiveNavItem());
        sub.biz = "near";
        // Once the nav has a sub item and the sub item's biz is "near", it counts as nearby again.
        assertTrue(LivingCoreConstant.isNearbyNav(nav, sub));
        assertFalse(LivingCoreConstant.isSupportedType(5));
        assertTrue(LivingCoreConstant.isSupportedType(2028));
    }
}
