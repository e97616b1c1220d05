/*
 * Checks that the singleton OrientationLocker applies accepted requests to the activity, refuses
 * one competing request and restores the state it replaced when a lock is released. Requests
 * return whether they were accepted. The tests idle the main looper before reading the activity's
 * requested orientation. Each release passes the same argument pair as its request.
 */
package com.tencent.mtt.miniqb.base.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The mid page's orientation lock on the host activity and its release. */
@RunWith(RobolectricTestRunner.class)
public class OrientationLockerTest {
    @After
    public void tearDown() {
        // reset clears the singleton's held locks so that one test's requests do not carry into
        // the next.
        OrientationLocker.reset();
    }

    @Test
    public void requestThenReleaseRestoresUnspecified() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        OrientationLocker locker = OrientationLocker.getInstance();
        // The pair (3, 1) is accepted and ends as sensor portrait on the activity.
        assertTrue(locker.requestOrientation(activity, 3, 1));
        ShadowLooper.idleMainLooper();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, activity.getRequestedOrientation());

        locker.releaseOrientation(activity, 3, 1);
        ShadowLooper.idleMainLooper();
        // With no request left, the activity is back at unspecified.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.getRequestedOrientation());
    }

    @Test
    public void strongLockRefusesAnotherStrongOneAndKeepsTheWeakerForLater() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        OrientationLocker locker = OrientationLocker.getInstance();
        assertTrue(locker.requestOrientation(activity, 4, 2));
        // While (4, 2) is held, another request with 2 as its second argument is refused.
        assertFalse(locker.requestOrientation(activity, 3, 2));
        // (3, 1) is accepted, but the activity keeps the landscape set by the held (4, 2).
        assertTrue(locker.requestOrientation(activity, 3, 1));
        ShadowLooper.idleMainLooper();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());

        // Releasing the strong lock brings the parked weaker request back.
        locker.releaseOrientation(activity, 4, 2);
        ShadowLooper.idleMainLooper();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, activity.getRequestedOrientation());
    }
}
