/*
 * Drives ActivityLifeCallback by calling its lifecycle methods directly. It checks which activity
 * is reported as current and as top, and that a per-class instance limit finishes the oldest
 * instance. Nothing registers the callback with the application, so only the calls made here are
 * tracked.
 */
package com.yy.peiwan.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

/** Activity tracking behind GlobleActivityManager: front activity, top activity, instance limits. */
@RunWith(RobolectricTestRunner.class)
public class ActivityLifeCallbackTest {

    /**
     * A fresh callback for each test instance, so no tracked activity carries over between tests.
     */
    private final ActivityLifeCallback callback = new ActivityLifeCallback();

    /**
     * Builds an activity without running its real lifecycle, then reports it to the callback as
     * created and then resumed.
     */
    private ActivityController<Activity> open() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class);
        callback.onActivityCreated(controller.get(), null);
        callback.onActivityResumed(controller.get());
        return controller;
    }

    @Test
    public void frontAndTopFollowTheLifecycle() {
        Activity first = open().get();
        Activity second = open().get();
        assertSame(second, callback.getCurrentActivity());

        callback.onActivityPaused(second);
        // Current is only a resumed activity: once paused it is cleared, while top still points at
        // it.
        assertNull(callback.getCurrentActivity());
        assertSame(second, callback.getTopActivity());
        assertSame(second, callback.getCurrentTopActivity());

        callback.onActivityDestroyed(second);
        // Destroying the top activity falls back to the one opened before it.
        assertSame(first, callback.getTopActivity());
    }

    @Test
    public void aLimitedActivityFinishesItsOldestInstance() {
        // Limits this activity class to one live instance, with the tip string passed along with
        // the limit.
        callback.setActivityMaxSizes(Collections.singletonMap(Activity.class.getName(), new kotlin.Pair<>(1, "tip")));
        Activity first = open().get();
        Activity second = open().get();
        // Opening a second instance finishes the oldest one, not the new one.
        assertTrue(first.isFinishing());
        assertFalse(second.isFinishing());
    }
}
