/*
 * Checks how channel links get a join token, with setUp clearing the remembered token first. A
 * channel link without a token gets a new 40-character token with no hyphens, and that token is
 * remembered. A link that already carries a token keeps it, and that token is remembered. Any
 * other link is returned unchanged and nothing is remembered.
 */
package com.yy.mobile.channeltokenutil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JoinChannelTokenUtilTest {

    @Before
    public void setUp() {
        JoinChannelTokenUtil.clearChannelToken();
    }

    @Test
    public void aChannelLinkWithQueryGetsANewRememberedToken() {
        String out = JoinChannelTokenUtil.appendTokenToUrl("garvato://Channel/live?sid=1");
        String token = JoinChannelTokenUtil.getChannelToken();

        // The link already has a query, so the token is joined with an ampersand.
        assertEquals("garvato://Channel/live?sid=1&token=" + token, out);
        assertEquals(40, token.length());
        assertFalse(token.contains("-"));
    }

    @Test
    public void aChannelLinkWithoutQueryStartsOne() {
        String out = JoinChannelTokenUtil.appendTokenToUrl("garvato://Channel/live");
        // With no query present, the token starts one with a question mark.
        assertEquals("garvato://Channel/live?token=" + JoinChannelTokenUtil.getChannelToken(), out);
    }

    @Test
    public void anExistingTokenIsKeptAndOtherLinksAreLeftAlone() {
        assertEquals("garvato://Channel/live?token=abc", JoinChannelTokenUtil.appendTokenToUrl("garvato://Channel/live?token=abc"));
        assertEquals("abc", JoinChannelTokenUtil.getChannelToken());

        JoinChannelTokenUtil.clearChannelToken();
        assertEquals("http://x/y?a=1", JoinChannelTokenUtil.appendTokenToUrl("http://x/y?a=1"));
        assertNull(JoinChannelTokenUtil.getChannelToken());
        // createJoinChannelToken both remembers the given token and returns it.
        assertTrue(JoinChannelTokenUtil.createJoinChannelToken("given").equals(JoinChannelTokenUtil.getChannelToken()));
    }
}
