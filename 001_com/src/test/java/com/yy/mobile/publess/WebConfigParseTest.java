/*
 * Checks web config parsing. CustomWebviewConfig.parseConf sets its switch and black list from
 * JSON and keeps the previous values when the text is not JSON. WebOrNativeConfig reports a URL as
 * blacklisted when any list entry occurs inside it.
 */
package com.yy.mobile.publess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class WebConfigParseTest {

    @Test
    public void customWebviewConfigReadsSwitchAndList() {
        CustomWebviewConfig c = new CustomWebviewConfig();
        c.parseConf("{\"isEnable\":true,\"blackList\":[\"a.com\"]}");
        assertTrue(c.isEnable());
        assertEquals(Arrays.asList("a.com"), c.getBlackList());

        c.parseConf("not json");
        assertTrue(c.isEnable());
        assertEquals(Arrays.asList("a.com"), c.getBlackList());
    }

    @Test
    public void webOrNativeBlackListMatchesBySubstring() {
        WebOrNativeConfig c = new WebOrNativeParser().parse(
                Collections.singletonMap("web_or_native_config", "{\"blackList\":[\"a.com\"]}"));
        assertTrue(c.isHitBlackList("https://x.a.com/p"));
        assertFalse(c.isHitBlackList("https://b.org/"));
        assertFalse(new WebOrNativeParser().parse(Collections.emptyMap()).isHitBlackList("a.com"));
    }
}
