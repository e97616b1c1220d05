/*
 * Default announcements are parsed from JSON and turned into broadcast beans. CoreError keeps its
 * message and prints its fields. Three host providers give a host per environment.
 * LastLoginAccountInfo's constructors and reset decide autoLogin.
 */
package com.yy.core.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garvato.core.CoreError.Domain;
import com.yy.core.announcebro.bean.AnnounceBroBean;
import com.yy.core.announcebro.bean.DefaultAnnounceBean;
import com.yy.core.auth.bean.AccountInfo;
import com.yy.core.auth.bean.LastLoginAccountInfo;
import com.yy.core.consts.CoreError;
import com.yy.core.home.HomeMainHostProvider;
import com.yy.core.home.PcHostProvider;
import com.yy.core.home.RechargeHostProvider;

import org.junit.Test;

import java.util.List;

/** Announcements, core error, host providers, stored login accounts. */
public class CoreValuesTest {

    @Test
    public void defaultAnnouncementsBecomeDefaultBeans() {
        List<DefaultAnnounceBean> list =
                DefaultAnnounceBean.Companion.parseConfigData("[{\"text\":\"hi\"},{\"text\":\"yo\",\"duration\":9}]");
        assertEquals(2, list.size());
        AnnounceBroBean first = list.get(0).toAnnounceBroBean();
        // The first entry gives no duration and gets 5, while the second gives 9 and keeps it.
        assertEquals(5, first.getBroadcastPlayDuration());
        assertTrue(first.isDefault());
        // Default beans carry business id -1 and a play count of 1.
        assertEquals(Integer.valueOf(-1), first.getBusinessId());
        assertEquals(1, first.getBroadcastPlayNum());
        assertEquals("hi", first.getBroadcastComment().getText());
        assertEquals(9, list.get(1).toAnnounceBroBean().getBroadcastPlayDuration());
    }

    @Test
    public void coreErrorKeepsMessageAndPrintsFields() {
        CoreError error = new CoreError(Domain.Auth, 401, "denied");
        assertEquals("denied", error.getErrorMessage());
        // toString lists domain, code, quoted message and throwable, in that order.
        assertEquals("CoreError{domain=Auth, code=401, message='denied', throwable=null}", error.toString());
        // The two-argument constructor leaves the message null.
        assertEquals(null, new CoreError(Domain.Auth, 403).getErrorMessage());
    }

    @Test
    public void hostProvidersGiveHostPerEnvironment() {
        // Each provider returns a fixed host string per environment; these assertions pin those
        // values.
        assertEquals("https://fts.app.example", HomeMainHostProvider.INSTANCE.getProductHost());
        assertEquals("https://fts-test.app.example", HomeMainHostProvider.INSTANCE.getPreHost());
        assertEquals("https://turnover.host.example", RechargeHostProvider.INSTANCE.getProductHost());
        assertEquals("https://test-pc.service.example", PcHostProvider.INSTANCE.getDevelopHost());
    }

    @Test
    public void lastLoginAccountKeepsAutoLoginOnlyFromItsOwnKind() {
        LastLoginAccountInfo manual = new LastLoginAccountInfo();
        manual.autoLogin = false;
        manual.userId = 42;
        // Copying another LastLoginAccountInfo keeps its autoLogin false and its userId 42.
        LastLoginAccountInfo copy = new LastLoginAccountInfo(manual);
        assertFalse(copy.autoLogin);
        assertEquals(42, copy.userId);
        // Built from a plain AccountInfo, the copy has autoLogin true.
        assertTrue(new LastLoginAccountInfo(new AccountInfo()).autoLogin);
        // reset puts autoLogin back to true and userId to 0.
        copy.reset();
        assertTrue(copy.autoLogin);
        assertEquals(0, copy.userId);
    }
}
