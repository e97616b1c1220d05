/*
 * Drives the login manager's stat upload end to end: doLogin queues work on the routine daemon's
 * looper, the installed service records the outgoing WUP call in lastWup, and the test decodes
 * those bytes and feeds a reply back through WUPTaskProxy.handleWUPCallback as if the network had
 * answered. Success and failure each leave a userBehaviorStatistics entry in service.calls, and a
 * connectivity broadcast makes the manager send the failed login again. The state the tests share
 * is the installed service and the manager from getInstance(), which tearDown releases.
 */
package com.tencent.mtt.miniqb.basemodule.stat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;

import com.tbscommonbasemodule.packet.WupRequest;
import com.tbscommonbasemodule.tencent.common.http.Apn;
import com.tencent.mtt.miniqb.base.FakeSmttService;
import com.tencent.mtt.miniqb.base.RoutineDaemon;
import com.tencent.mtt.miniqb.basemodule.guid.AppContext;
import com.tencent.mtt.miniqb.basemodule.wup.WUPTaskProxy;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The login stat packet goes to the "stat" server; a failed login is retried on a network change. */
@RunWith(RobolectricTestRunner.class)
public class MiniQbLoginManagerTest {
    private FakeSmttService service;

    @Before
    public void setUp() {
        AppContext.init(RuntimeEnvironment.getApplication());
        Apn.init(RuntimeEnvironment.getApplication());
        // The instance returned by install() is the one whose lastWup and calls the tests read, so
        // it is kept in a field.
        service = new FakeSmttService().install();
        service.guid = new byte[16];
    }

    @After
    public void tearDown() {
        // Runs after every test because getInstance() is called again by the next test.
        MiniQbLoginManager.getInstance().release();
    }

    private Object[] awaitRequest() throws Exception {
        // Polls at most 200 times, idling the daemon looper and sleeping 10 ms each round, so it
        // waits about 2 seconds before the assertion below fails; it stops as soon as lastWup is
        // set.
        for (int i = 0; i < 200 && service.lastWup == null; i++) {
            shadowOf(RoutineDaemon.getInstance().looper).idle();
            TimeUnit.MILLISECONDS.sleep(10);
        }
        assertNotNull("login not sent", service.lastWup);
        Object[] sent = service.lastWup;
        // Clearing lastWup makes the next awaitRequest call wait for a new send, which the retry
        // test relies on.
        service.lastWup = null;
        return sent;
    }

    private static byte[] reply(int code) {
        WupRequest reply = new WupRequest();
        // The empty key holds the return code, the same slot WUPTaskProxyTest reads back through
        // getReturnCode.
        reply.put("", code);
        return reply.encode();
    }

    @Test
    public void loginPacketIsSentAndSuccessReported() throws Exception {
        MiniQbLoginManager.getInstance().doLogin("entry1", "http://e.test", "info");
        Object[] sent = awaitRequest();

        WupRequest onTheWire = new WupRequest();
        onTheWire.decode((byte[]) sent[2]);
        assertEquals("stat", onTheWire.getServerName());
        assertEquals("stat", onTheWire.getFuncName());
        assertTrue(((byte[]) onTheWire.get("crypt")).length > 0);

        // A reply with return code 0 and the success flag true is what should leave the BONML004
        // entry.
        WUPTaskProxy.handleWUPCallback(sent[0], sent[1], reply(0), true);
        assertTrue(service.calls.toString(), service.calls.contains("userBehaviorStatistics:BONML004,1,true"));
    }

    @Test
    public void failedLoginIsRetriedAfterNetworkChange() throws Exception {
        MiniQbLoginManager.getInstance().doLogin("entry2", "", "info");
        Object[] sent = awaitRequest();
        // A null body with the success flag false reports a failed login; the test then expects
        // the BONML005 entry.
        WUPTaskProxy.handleWUPCallback(sent[0], sent[1], null, false);
        assertTrue(service.calls.contains("userBehaviorStatistics:BONML005,1,true"));

        MiniQbLoginManager.getInstance().onReceive(RuntimeEnvironment.getApplication(),
                new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The daemon looper is idled first, then the main looper is advanced 3000 ms, so work the
        // broadcast posts to either looper, including anything delayed up to 3 seconds on the main
        // one, has run before polling starts.
        shadowOf(RoutineDaemon.getInstance().looper).idle();
        ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
        Object[] retried = awaitRequest();
        WupRequest onTheWire = new WupRequest();
        onTheWire.decode((byte[]) retried[2]);
        assertEquals("stat", onTheWire.getServerName());
    }
}
