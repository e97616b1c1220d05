/*
 * Checks the YYState reducers and the YYStore singleton. Each reducer returns the very same state
 * object when the action carries the value the state already holds, and takes the new value
 * otherwise. For the ticket only an exact match counts, so a change of letter case alone is taken.
 * The store starts with sid 0 and applies dispatched ticket and sid actions to its state.
 */
package com.yy.mobile.dreamer.baseapi.model.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.yy.mobile.dreamer.baseapi.model.store.action.YYState_sidAction;
import com.yy.mobile.dreamer.baseapi.model.store.action.YYState_ticketAction;
import com.yy.mobile.dreamer.baseapi.model.store.reduce.YYState_sidReduce;
import com.yy.mobile.dreamer.baseapi.model.store.reduce.YYState_ticketReduce;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class YYStoreTest {

    @Test
    public void sidReducerBuildsNewStateOnlyOnChange() {
        YYState empty = new YYState.Builder().buildYYState();
        YYState withSid = new YYState_sidReduce().reduceSid(new YYState_sidAction(9), empty);
        assertEquals(9, withSid.getSid());
        // Reducing sid 9 into a state already holding 9 returns withSid itself, which assertSame
        // checks by identity.
        assertSame(withSid, new YYState_sidReduce().reduceSid(new YYState_sidAction(9), withSid));
    }

    @Test
    public void ticketReducerTakesCaseOnlyChanges() {
        YYState state = new YYState.Builder().setTicket("aB").buildYYState();
        assertEquals("Ab", new YYState_ticketReduce().reduceTicket(new YYState_ticketAction("Ab"), state).getTicket());
        // aB against a state holding aB is an exact match, so the same state comes back.
        assertSame(state, new YYState_ticketReduce().reduceTicket(new YYState_ticketAction("aB"), state));
        assertEquals("cd", new YYState_ticketReduce().reduceTicket(new YYState_ticketAction("cd"), state).getTicket());
    }

    @Test
    public void storeStartsEmptyAndTakesDispatchedTicket() {
        // After init with no extra entries, the two dispatches below must both show in getState,
        // with the sid action leaving the ticket in place.
        YYStore.INSTANCE.init(Collections.emptyList());
        assertEquals(0, YYStore.INSTANCE.getState().getSid());
        YYStore.INSTANCE.dispatch(new YYState_ticketAction("t"));
        YYStore.INSTANCE.dispatch(new YYState_sidAction(12));
        assertEquals("t", YYStore.INSTANCE.getState().getTicket());
        assertEquals(12, YYStore.INSTANCE.getState().getSid());
    }
}
