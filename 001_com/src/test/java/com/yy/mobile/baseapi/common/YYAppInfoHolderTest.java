/*
 * Checks the holder's static foreground flag and its listeners. Setting the current value notifies
 * nobody, a real change calls onBackground or onForeground once, and a removed listener is not
 * called. The listener list and the flag are static, so tearDown removes the listener and restores
 * foreground to keep the tests independent.
 */
package com.yy.mobile.baseapi.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

public class YYAppInfoHolderTest {

    /**
     * Index 0 counts onForeground calls and index 1 counts onBackground calls.
     */
    private final int[] calls = new int[2];
    private final YYAppInfoHolder.OnForegroundChangeListener listener = new YYAppInfoHolder.OnForegroundChangeListener() {
        @Override
        public void onForeground() {
            calls[0]++;
        }

        @Override
        public void onBackground() {
            calls[1]++;
        }
    };

    @After
    public void tearDown() {
        YYAppInfoHolder.removeOnForegroundChangeListener(listener);
        YYAppInfoHolder.setForeground(true);
    }

    @Test
    public void listenersHearOnlyRealChanges() {
        // Sets a known starting value before the listener is added, so a value left by an earlier
        // test cannot show up in the counts.
        YYAppInfoHolder.setForeground(true);
        YYAppInfoHolder.addOnForegroundChangeListener(listener);

        YYAppInfoHolder.setForeground(true);
        assertEquals(0, calls[0] + calls[1]);

        YYAppInfoHolder.setForeground(false);
        // The repeated false is not a change, so onBackground stays at one call.
        YYAppInfoHolder.setForeground(false);
        assertEquals(1, calls[1]);
        assertFalse(YYAppInfoHolder.isForeground());

        YYAppInfoHolder.setForeground(true);
        assertEquals(1, calls[0]);
        assertTrue(YYAppInfoHolder.isForeground());
    }

    @Test
    public void removedListenerIsNotCalled() {
        YYAppInfoHolder.addOnForegroundChangeListener(listener);
        YYAppInfoHolder.removeOnForegroundChangeListener(listener);
        YYAppInfoHolder.setForeground(false);
        assertEquals(0, calls[1]);
    }
}
