/*
 * Checks the singleton manager's per-room fake data, keyed by the pair of ids. Repeated gets for
 * the same pair give the same object, and a different pair gives a different one. Release clears
 * the object's room tag and drops it, so the next get builds a new object. Releasing a pair that
 * was never fetched, or was already released, has no effect.
 */
package com.yy.minlib.dreamerfake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DreamerFakeDataManagerTest {

    @Test
    public void oneEntryPerRoomUntilReleased() {
        DreamerFakeDataManager manager = DreamerFakeDataManager.INSTANCE;
        DreamerFakeData first = manager.getData(12L, 34L);
        assertSame(first, manager.getData(12L, 34L));
        // "1_234" and "12_34" are different rooms.
        assertNotSame(first, manager.getData(1L, 234L));
        // The first id passed to getData is the one getSid reports.
        assertEquals(12L, first.getSid());

        first.setRoomTag(new DreamerRoomTagResp());
        manager.releaseData(12L, 34L);
        assertNull(first.getRoomTag());
        assertNotSame(first, manager.getData(12L, 34L));

        // Releasing a room that was never fetched does nothing.
        manager.releaseData(99L, 99L);
        manager.releaseData(12L, 34L);
        manager.releaseData(1L, 234L);
    }
}
