package com.yy.dreamer.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.yy.dreamer.splash.UrgentRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class HostInitializerTest {

    @After
    public void clear() {
        UrgentRun.setListener(null);
        UrgentRun.state = UrgentRun.STATE_IDLE;
    }

    @Test
    public void urgentRunWaitsForActivationAndTellsTheListener() {
        UrgentRun.start();
        assertFalse(UrgentRun.isDone());
        AtomicInteger calls = new AtomicInteger();
        UrgentRun.setListener(calls::incrementAndGet);
        assertEquals(0, calls.get());

        SmallSetUpManager.setSetup(true);
        assertFalse(UrgentRun.isDone());
        SmallSetUpManager.setActive(true);
        assertTrue(UrgentRun.isDone());
        assertEquals(UrgentRun.STATE_DONE, UrgentRun.state);
        assertEquals(1, calls.get());
    }

    @Test
    public void setupFailureEndsTheRunWithState3() {
        UrgentRun.start();
        AtomicInteger calls = new AtomicInteger();
        UrgentRun.setListener(calls::incrementAndGet);
        SmallSetUpManager.setSetup(false);
        assertEquals(3, UrgentRun.state);
        assertTrue(UrgentRun.isDone());
        assertEquals(1, calls.get());
        assertFalse(SmallSetUpManager.isSetup());
    }

    @Test
    public void listenerSetAfterTheRunIsCalledAtOnce() {
        HostInitializer.initialize();
        assertTrue(UrgentRun.isDone());
        AtomicInteger calls = new AtomicInteger();
        UrgentRun.setListener(calls::incrementAndGet);
        assertEquals(1, calls.get());
    }
}
