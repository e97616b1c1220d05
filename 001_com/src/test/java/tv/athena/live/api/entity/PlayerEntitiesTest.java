/*
 * Checks value semantics of two player entities. Channel join parameters are compared without
 * their first field, and a stream-info wrapper reads its settings from a map keyed by small
 * integers.
 */
package tv.athena.live.api.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

import tv.athena.live.player.bean.ProxyPullStreamInfos;

public class PlayerEntitiesTest {

    @Test
    public void joinParamsAreEqualPerChannelWhateverTheUser() {
        // The first arguments differ, yet the objects are equal, so equality and hashing use only
        // the second and third fields.
        assertEquals(new JoinChannelParam(1, 2, 3), new JoinChannelParam(9, 2, 3));
        // 65 fits 31 * 2 + 3, a hash built from the second and third fields.
        assertEquals(65, new JoinChannelParam(1, 2, 3).hashCode());
        assertNotEquals(new JoinChannelParam(1, 2, 3), new JoinChannelParam(1, 2, 4));
    }

    @Test
    public void proxyPullInfoReadsModeEnabledAndPriorityByKey() {
        Map<Integer, Integer> info = new HashMap<>();
        info.put(0, 2);
        info.put(1, 5);
        info.put(2, 7);
        ProxyPullStreamInfos infos = new ProxyPullStreamInfos(info);
        assertEquals(2, infos.getMode());
        assertTrue(infos.getEnabled());
        assertEquals(7, infos.getPriority());

        // Mode comes from key 0, enabled from key 1 and priority from key 2. The value 5 at key 1
        // gives true and 0 gives false.
        info.put(1, 0);
        assertFalse(new ProxyPullStreamInfos(info).getEnabled());
    }
}
