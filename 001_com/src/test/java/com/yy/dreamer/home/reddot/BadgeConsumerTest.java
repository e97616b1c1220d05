/*
 * Checks that the badge shows while any source flag is set, and that the callback hears only
 * changes. Trace: add(1) shows it, and add(4) and the second add(1) change nothing. consume(1) and
 * consume(2) keep it shown while 4 is still set. The first consume(4) hides it, and the second
 * changes nothing, so there are exactly two reports.
 */
package com.yy.dreamer.home.reddot;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public class BadgeConsumerTest {

    @Test
    public void dotShowsWhileAnySourceFlagIsSetAndReportsOnlyChanges() {
        List<Boolean> states = new ArrayList<>();
        // The consumer takes a Kotlin function, so the lambda has to return Unit.INSTANCE.
        BadgeConsumer consumer = new BadgeConsumer(shown -> {
            states.add(shown);
            return Unit.INSTANCE;
        });

        consumer.add(1);
        consumer.add(4);
        consumer.add(1);
        // A single consume(1) clears source 1 although it was added twice, so repeated adds do not
        // stack.
        consumer.consume(1);
        consumer.consume(2);
        consumer.consume(4);
        consumer.consume(4);

        assertEquals(2, states.size());
        assertEquals(Boolean.TRUE, states.get(0));
        assertEquals(Boolean.FALSE, states.get(1));
    }
}
