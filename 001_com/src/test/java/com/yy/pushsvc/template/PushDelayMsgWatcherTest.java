/*
 * Stores a delayed push message whose time is a minute in the past, starts PushDelayMsgWatcher,
 * and expects it to rebroadcast the message to this app's own package and remove it from the
 * database. Both the save and the broadcast are polled for, because neither completes
 * synchronously.
 */
package com.yy.pushsvc.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.yy.pushsvc.CommonHelper;
import com.yy.pushsvc.PushDBHelper;
import com.yy.pushsvc.util.AppPackageUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PushDelayMsgWatcherTest {

    @Test
    public void overdueMessageIsRebroadcastForDisplay() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PushDBHelper db = PushDBHelper.getInstance(app);
        long old = System.currentTimeMillis() - 60_000L;
        // the tables are created on the push pool after the first open
        boolean saved = false;
        for (int i = 0; i < 100 && !saved; i++) {
            // The asserts below show how the constructor arguments map: 6 comes back as PushID, 7
            // as MsgID and 1 as isNeedShow.
            saved = db.savePushDelayMsgToDB(new PushDBHelper.PushDelayMsg(6L, 7L, "p", old, 1, 2));
            if (!saved) {
                Thread.sleep(20);
            }
        }
        assertTrue(saved);

        PushDelayMsgWatcher watcher = new PushDelayMsgWatcher(app);
        watcher.onStart();
        Intent shown = null;
        for (int i = 0; i < 100 && shown == null; i++) {
            Thread.sleep(50);
            List<Intent> sent = shadowOf(app).getBroadcastIntents();
            if (!sent.isEmpty()) {
                // The newest broadcast is taken, so any earlier one sent during startup does not
                // affect the checks.
                shown = sent.get(sent.size() - 1);
            }
        }
        watcher.onStop();

        // The action is the app key string derived from this app's own key.
        assertEquals(CommonHelper.getAppKeyStringByAppID(AppPackageUtil.getAppKey(app)), shown.getAction());
        assertEquals(7L, shown.getLongExtra("MsgID", 0));
        assertEquals(6L, shown.getLongExtra("PushID", 0));
        assertEquals(1, shown.getIntExtra("isNeedShow", 0));
        assertEquals(app.getPackageName(), shown.getPackage());
        assertNull(db.getPushDelayMsg());
    }
}
