/*
 * Checks that DefaultUpdateDialog.reportResult sends a result report to the local test server's
 * report route. UpdateManager is set to debug with an app id and source version before
 * prepareUpdate. The test then polls the route's recorded results and expects exactly one new
 * entry carrying code 10 and source version 2.0.9.
 */
package com.duowan.appupdatelib.defaultimp;

import static org.junit.Assert.assertEquals;

import com.duowan.appupdatelib.UpdateManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import appserver.ReportRoutes;

/** The update dialog's result reports reach the update server's report address. */
@RunWith(RobolectricTestRunner.class)
public class UpdateReportToAppServerTest {

    /**
     * Clears debug mode, because UpdateManager's settings are shared with later tests.
     */
    @After
    public void stopServer() {
        appserver.AppServer.stop();
        UpdateManager.INSTANCE.setDebug(false);
    }

    @Test
    public void dialogShownIsReported() throws InterruptedException {
        appserver.AppServer.start();
        UpdateManager.INSTANCE.setDebug(true).setAppId("dreamer").setSourceVersion("2.0.9").prepareUpdate(RuntimeEnvironment.getApplication());
        // The route keeps entries across tests, so only entries from this index on belong to this
        // test.
        int before = ReportRoutes.updateResults().size();
        new DefaultUpdateDialog().reportResult(10);
        List<Map<String, String>> results = ReportRoutes.updateResults();
        // Up to 200 polls of 20 ms, reading the list again each time since the report is sent off
        // the test thread.
        for (int i = 0; i < 200 && results.size() == before; i++) {
            Thread.sleep(20);
            results = ReportRoutes.updateResults();
        }
        assertEquals(before + 1, results.size());
        assertEquals("10", results.get(before).get("code"));
        assertEquals("2.0.9", results.get(before).get("sourceVersion"));
    }
}
