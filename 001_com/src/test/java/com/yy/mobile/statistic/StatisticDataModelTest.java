/*
 * Tests the BaseEventStatisticDataModel lifecycle and the shared StatisticNewDataContainer. Events
 * are recorded only between begin and end; end queues the model once, and cancel queues nothing.
 * The timeout given to begin ends the run on the main looper. Batches built for an owner are
 * released when the post fails and removed once sent.
 */
package com.yy.mobile.statistic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class StatisticDataModelTest {

    /**
     * Smallest model: it exposes its event map for inspection and names its action "page".
     */
    static class PageEvents extends BaseEventStatisticDataModel {
        final Map<String, List<String>> events = new HashMap<>();

        @Override
        public Map<String, List<String>> getEventMap() {
            return events;
        }

        @Override
        protected String getActionName() {
            return "page";
        }
    }

    private StatisticNewDataContainer container;

    @Before
    public void setUp() {
        container = (StatisticNewDataContainer) StatisticDataContainer.getInstance();
        // The container is a process-wide singleton, so models left by earlier tests are cleared
        // first.
        container.clearDataModels();
    }

    @Test
    public void eventsCountOnlyWhileRunningAndEndQueuesACopy() {
        PageEvents model = new PageEvents();
        model.addEvent("open", "x");
        // Before begin the model is not running, and addEvent records nothing.
        assertTrue(model.events.isEmpty());

        model.begin(60_000L, true);
        model.addEvent("open", "x");
        model.addEvent("open");
        assertEquals(2, model.events.get("open").size());
        // Both calls land under "open"; an event given an extra argument is stored with "_" and
        // that argument at the end.
        assertTrue(model.events.get("open").get(0).endsWith("_x"));

        model.end();
        assertFalse(model.isRunning());
        assertEquals(1, container.dataModels.size());

        model.end();
        // A second end on a stopped model queues nothing more.
        assertEquals(1, container.dataModels.size());
    }

    @Test
    public void cancelDropsTheRunAndOutTimeEndsIt() {
        PageEvents cancelled = new PageEvents();
        cancelled.begin(60_000L, true);
        cancelled.cancel();
        assertFalse(cancelled.isRunning());
        assertEquals(0, container.dataModels.size());

        PageEvents timed = new PageEvents();
        timed.begin(1_000L, true);
        // Advancing the main looper by the 1,000 ms timeout ends the run just as end would, and
        // queues it.
        ShadowLooper.idleMainLooper(1_000L, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertFalse(timed.isRunning());
        assertEquals(1, container.dataModels.size());
    }

    @Test
    public void batchesAreReleasedOnFailureAndRemovedWhenSent() {
        PageEvents model = new PageEvents();
        model.begin(60_000L, true);
        model.end();
        Object owner = new Object();
        container.buildReportJson(owner, null);
        StatisticDataModelBase queued = container.dataModels.get(0);
        // Building the report for an owner marks the queued model.
        assertTrue(queued.queued);

        container.onPostFailed(owner);
        // A failed post for that owner clears the flag so the model can go into the next build;
        // after removeSent the queue is empty.
        assertFalse(queued.queued);

        container.buildReportJson(owner, null);
        container.removeSent(owner);
        assertEquals(0, container.dataModels.size());
    }
}
