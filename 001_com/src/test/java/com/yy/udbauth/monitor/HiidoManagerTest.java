/*
 * Checks the count line HiidoManager logs under the "HiidoSDK" tag. It has code 50404 and a uri
 * built from the event path prefix, the event name and the current run code, followed by
 * name=count.
 */
package com.yy.udbauth.monitor;

import static org.junit.Assert.assertTrue;

import com.yy.udbauth.AuthJNI;
import com.yy.udbauth.Global;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class HiidoManagerTest {

    @After
    public void tearDown() {
        // The prefix is global, so it is cleared after each test to keep later tests unaffected.
        Global.setEventPathPrefix("");
    }

    private boolean logged(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("HiidoSDK")) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void countIsReportedUnderPrefixEventAndRunCode() {
        Global.setEventPathPrefix("p");
        HiidoManager.getInstance().reportCount("login", 3);
        assertTrue(logged("scode=50404 uri=p/login/" + ABTestManager.getInstance().getRunCode() + " login=3"));
    }

    @Test
    public void resetRunCodeRestoresTheDefaultRunCode() {
        // Setting the off code and then resetting gives "RunCode_On" in the uri and turns
        // AuthJNI's anti-section flag back on.
        ABTestManager.getInstance().setRunCode(ABTestManager.runCodeOff);
        ABTestManager.getInstance().resetRunCode();
        Global.setEventPathPrefix("p");
        HiidoManager.getInstance().reportCount("reset", 1);
        assertTrue(logged("uri=p/reset/RunCode_On reset=1"));
        assertTrue(AuthJNI.isAntiSectionEnable());
    }
}
