/*
 * Exercises SecurityController's store of page risk levels, with the security check preference set
 * and a Robolectric Activity as host. Each cache test writes a result and forces the dao's queued
 * write to finish with a read. It then resets the controller, so the next check must get the level
 * back from the database. The listener registered on MttSecurityManager records every level it
 * receives. setUp and tearDown both reset the controller, and tearDown also removes the listener
 * and resets the UI manager, so no state reaches the next test.
 */
package com.tencent.mtt.miniqb.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.tencent.mtt.miniqb.base.FakeSmttService;
import com.tencent.mtt.miniqb.base.ui.BaseUiManager;
import com.tencent.mtt.miniqb.basemodule.guid.AppContext;
import com.tencent.mtt.miniqb.download.business.MttSecurityManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A page's risk level is kept in SQLite and given to the security listeners on the next check. */
@RunWith(RobolectricTestRunner.class)
public class SecurityControllerTest {
    private FakeSmttService service;
    /**
     * One entry per completed check; onCheckFailed adds nothing, so a failed check leaves the list
     * empty and the size assertions fail.
     */
    private final List<Integer> levels = new ArrayList<>();
    private final MttSecurityManager.SecurityCheckListener listener = new MttSecurityManager.SecurityCheckListener() {
        public void onCheckCompleted(MttSecurityManager.SecurityCheckResult result, boolean resume) {
            levels.add(result.securityLevel);
        }

        public void onCheckFailed() {
        }
    };

    @Before
    public void setUp() {
        AppContext.init(RuntimeEnvironment.getApplication());
        service = new FakeSmttService().install();
        service.intPrefs.put("ANDROID_MINIQB_ENABLE_SECURITY_CHECK", 1);
        BaseUiManager.getInstance().setHostActivity(Robolectric.buildActivity(Activity.class).create().get());
        // Starts every test from a fresh controller with nothing cached in memory.
        SecurityController.reset();
    }

    @After
    public void tearDown() {
        MttSecurityManager.getInstance().removeListener(listener);
        SecurityController.reset();
        BaseUiManager.reset();
    }

    @Test
    public void cachedLevelIsReadBackFromTheDatabase() {
        MttSecurityManager.SecurityCheckResult risky = new MttSecurityManager.SecurityCheckResult();
        risky.url = "http://r.test";
        risky.securityLevel = 2;
        SecurityController.getInstance().cacheSecurityInfo(risky);
        // The row is written on the dao's thread; a read queued behind it waits for it before reset closes the database.
        SecurityController.dao.queryAll();
        SecurityController.reset();
        // The listener is added only after caching and reset, so it records only what the check
        // below delivers.
        MttSecurityManager.getInstance().addListener(listener);

        SecurityController.getInstance().checkSecurityInfo("http://r.test", 1);

        // Exactly one delivery, carrying the cached level 2 read back from the database.
        assertEquals(1, levels.size());
        assertEquals(2, (int) levels.get(0));
    }

    @Test
    public void cachedLevelSurvivesAQuoteInTheInfoUrl() {
        MttSecurityManager.SecurityCheckResult risky = new MttSecurityManager.SecurityCheckResult();
        risky.url = "http://q.test";
        risky.securityLevel = 2;
        // The single quote in infoUrl must not stop the row from being stored and read back.
        risky.infoUrl = "http://i.test/?site='q'";
        SecurityController.getInstance().cacheSecurityInfo(risky);
        SecurityController.dao.queryAll();
        SecurityController.reset();
        MttSecurityManager.getInstance().addListener(listener);

        SecurityController.getInstance().checkSecurityInfo("http://q.test", 1);

        assertEquals(Arrays.asList(2), levels);
    }

    @Test
    public void serverLevelReachesListenersWithoutAHostActivity() throws Exception {
        BaseUiManager.getInstance().clearHostActivity();
        // Without a host activity or a dao, level 3 can only come from what setSecurityInfo keeps
        // in memory.
        SecurityController.dao = null;
        SecurityController.getInstance().setSecurityInfo(
                new JSONObject("{url:'http://s.test',STLevel:'3',STFlag:'0',STSubLevel:'0'}"));
        MttSecurityManager.getInstance().addListener(listener);

        SecurityController.getInstance().checkSecurityInfo("http://s.test", 1);

        assertEquals(Arrays.asList(3), levels);
    }

    @Test
    public void levelFourIsNeverConfigured() {
        // The config string lists 4, but level 4 must still be reported as not configured, while
        // the listed 2 is.
        service.prefs.put("ANDROID_MINIQB_SECURITY_CHECK_CONFIG", "1,2,4");
        MttSecurityManager.SecurityCheckResult result = new MttSecurityManager.SecurityCheckResult();
        result.securityLevel = 2;
        assertTrue(SecurityController.getInstance().isLevelConfigured(result));
        result.securityLevel = 4;
        assertFalse(SecurityController.getInstance().isLevelConfigured(result));
    }
}
