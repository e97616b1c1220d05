/*
 * Tests how DnsParser matches hosts for each state of its switch, and that HttpNetConfigImp hands
 * out interceptor lists that later additions leave unchanged. With the switch off, a host matches
 * when it falls under a white-listed domain and is not black-listed. With the switch on, any name
 * matches except an IP literal. DnsParser.init sets static state, so each test calls it before
 * checking.
 */
package com.yy.mobile.http.dnsparser;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.yy.mobile.http.config.HttpNetConfigImp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Interceptor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DnsParserTest {

    @Test
    public void switchOffUsesTheWhiteListMinusTheBlackList() {
        DnsParser.init(false, new ArrayList<>(Arrays.asList("example.com")),
                new ArrayList<>(Arrays.asList("bad.example.com")));
        // api.example.com matches because it sits under the white-listed example.com.
        assertTrue(DnsParser.matchesWhiteList("api.example.com"));
        // The black list wins over the white list for bad.example.com.
        assertFalse(DnsParser.matchesWhiteList("bad.example.com"));
        assertFalse(DnsParser.matchesWhiteList("other.org"));
        // An empty host never matches.
        assertFalse(DnsParser.matchesWhiteList(""));
    }

    @Test
    public void switchOnTakesEveryNameButIpLiterals() {
        // Null lists are accepted when the switch is on.
        DnsParser.init(true, null, null);
        assertFalse(DnsParser.matchesWhiteList("10.0.0.1"));
        assertTrue(DnsParser.matchesWhiteList("api.other.org"));
    }

    @Test
    public void addedInterceptorDoesNotChangeAListHandedOutBefore() {
        HttpNetConfigImp config = new HttpNetConfigImp();
        List<Interceptor> before = config.getInterceptors();
        int sizeBefore = before.size();
        Interceptor interceptor = chain -> chain.proceed(chain.request());
        config.addInterceptor(interceptor);
        // The list taken before addInterceptor keeps its old size, so each getInterceptors call
        // must be read again to see later additions.
        assertTrue(before.size() == sizeBefore);
        assertTrue(config.getInterceptors().contains(interceptor));
    }
}
