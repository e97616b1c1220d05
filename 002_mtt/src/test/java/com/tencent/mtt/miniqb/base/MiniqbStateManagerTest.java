/*
 * Checks that the singleton state manager passes a change only to observers registered under the
 * same state name, with the name and new value handed through. The test idles the main looper
 * before reading what was seen, so delivery may be posted rather than immediate.
 */
package com.tencent.mtt.miniqb.base;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** State changes (e.g. web view scrolling) reach the observers of that state only. */
@RunWith(RobolectricTestRunner.class)
public class MiniqbStateManagerTest {
    @After
    public void tearDown() {
        // The manager is a shared singleton, so an observer left registered would still be called
        // in later tests.
        MiniqbStateManager.getInstance().clear();
    }

    @Test
    public void observerReceivesItsStateOnly() {
        final List<String> seen = new ArrayList<>();
        // Observers are held weakly, so the test keeps its own reference.
        MiniqbStateManager.StateObserver observer = new MiniqbStateManager.StateObserver() {
            @Override
            public void onStateChanged(String stateName, Object current) {
                seen.add(stateName + "=" + current);
            }
        };
        MiniqbStateManager.getInstance().addObserver("k", observer);
        MiniqbStateManager.getInstance().notifyStateChanged("k", "v");
        // A change to a name nobody observes must produce no callback, and the size check of 1
        // below would catch any stray delivery.
        MiniqbStateManager.getInstance().notifyStateChanged("other", "x");
        // Any callbacks posted to the main looper run here, before the asserts.
        ShadowLooper.idleMainLooper();
        assertEquals(1, seen.size());
        assertEquals("k=v", seen.get(0));
    }
}
