/*
 * Checks that TransChannelLinkMicUpdateUnicast reads its fields from packed wire bytes and that
 * reset() empties them. The test packs fields in wire order, decodes them, checks a sample of the
 * getters, then resets and checks again.
 */
package tv.athena.live.oldyyp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import tv.athena.live.streambase.services.core.Pack;
import tv.athena.live.streambase.services.core.Uint32;
import tv.athena.live.streambase.services.core.Unpack;

public class OldLinkMicUnicastTest {

    @Test
    public void transChannelUpdateIsDecodedFromTheWireAndResetClearsIt() {
        // The ten pushes before the last follow the decoder's field order; the last three pushes
        // come back as a single extend-info entry, "fromLpfm2" mapped to "1".
        Pack pack = new Pack()
                .push(new Uint32(1)).push("session")
                .push(new Uint32(10)).push(new Uint32(4_000_000_000L))
                .push(new Uint32(100)).push(new Uint32(101))
                .push(new Uint32(200)).push(new Uint32(201))
                .push(new Uint32(1)).push("fromLpfm2").push("1");
        TransChannelLinkMicUpdateUnicast unicast = new TransChannelLinkMicUpdateUnicast();
        unicast.decode(new Unpack(pack.toBytes()));

        assertEquals(1, unicast.getState().toInt());
        assertEquals("session", unicast.getSessionId());
        assertEquals(10L, unicast.getUid1().toLong());
        // 4,000,000,000 is above Integer.MAX_VALUE (2,147,483,647), so this checks that the
        // unsigned 32-bit value survives when read through toLong.
        assertEquals(4_000_000_000L, unicast.getUid2().toLong());
        assertEquals(100, unicast.getTopSid().toInt());
        assertEquals(201, unicast.getSubSid2().toInt());
        assertEquals("1", unicast.getExtendInfo().get("fromLpfm2"));

        // After reset the uid getters return null and the extend-info map is empty, not null.
        unicast.reset();
        assertNull(unicast.getUid1());
        assertTrue(unicast.getExtendInfo().isEmpty());
    }
}
