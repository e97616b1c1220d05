/*
 * Checks the lines StopWatch sends to its printer across start, split and stop. It also checks
 * that a second start is ignored until reset is called.
 */
package com.yy.mobile.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StopWatchTest {

    @Test
    public void printsStartSplitAndStopAndIgnoresARestartWithoutReset() {
        List<String> lines = new ArrayList<>();
        StopWatch watch = new StopWatch();
        // Collects each printed line in order instead of logging it.
        watch.setPrinter(lines::add);

        watch.start();
        watch.split();
        watch.stop();
        watch.start();

        // The start after stop printed nothing, so only three lines exist.
        assertEquals(3, lines.size());
        assertEquals("start", lines.get(0));
        assertTrue(lines.get(1), lines.get(1).startsWith("[null] split "));
        assertTrue(lines.get(2), lines.get(2).startsWith("stopped time used "));

        watch.reset();
        // After reset, the watch starts again and prints a fourth line.
        watch.start();
        assertEquals(4, lines.size());
        assertTrue(watch.isRunning());
    }
}
