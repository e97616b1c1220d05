/*
 * Robolectric tests of the little-endian signalling packets. They build the expected bytes by hand
 * with ByteBuffer and compare them with marshall output, or feed them to unmarshall. They also fix
 * event-to-message-id mapping and the module type that each request reports.
 */
package com.bratevik.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.bratevik.api.login.LoginEvent;
import com.bratevik.api.login.LoginRequest;
import com.bratevik.api.sess.SessRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@RunWith(RobolectricTestRunner.class)
public class SignallingPacketsTest {

    @Test
    public void networkStatusRequestLayout() {
        byte[] bytes = new LoginRequest.NetworkStatusReq(1).marshall();
        // The 22 bytes are three ints (12), a short (2), an int (4) and two shorts (4). Only the
        // first int, taken from the constructor argument, is non-zero.
        ByteBuffer expected = ByteBuffer.allocate(22).order(ByteOrder.LITTLE_ENDIAN);
        expected.putInt(1).putInt(0).putInt(0).putShort((short) 0).putInt(0).putShort((short) 0).putShort((short) 0);
        assertArrayEquals(expected.array(), bytes);
    }

    @Test
    public void channelListEventIsReadAfterTheHeader() {
        ByteBuffer in = ByteBuffer.allocate(64).order(ByteOrder.LITTLE_ENDIAN);
        // A string field is a short length followed by its bytes: length 1, then 'c'.
        in.putShort((short) 1).put((byte) 'c');      // ctx
        in.putShort((short) 0);                      // tracing context
        // A count of 2, then two key/value int pairs, (5, 50) and (-1, 7).
        in.putInt(2).putInt(5).putInt(50).putInt(-1).putInt(7);
        // Only the bytes actually written are copied out, so unmarshall sees no trailing zeros.
        byte[] bytes = new byte[in.position()];
        in.flip();
        in.get(bytes);

        LoginEvent.ETMyChanList event = new LoginEvent.ETMyChanList();
        event.unmarshall(bytes);
        assertEquals("c", event.getCtx());
        assertEquals(Long.valueOf(50), event.getChId().get(5L));
        // The key -1 is read as an unsigned 32-bit value, so it becomes 4294967295 rather than a
        // negative long.
        assertEquals(Long.valueOf(7), event.getChId().get(4294967295L));
        assertEquals(LoginEvent.EvtType.ETLOGIN_MYCHAN_LIST, event.eventType());
    }

    @Test
    public void debugStatusIsReadThroughTheBaseUnmarshall() {
        ByteBuffer in = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN);
        // Both length-prefixed fields are empty, so the status int starts at byte 4.
        in.putShort((short) 0).putShort((short) 0);  // ctx, tracing context
        in.putInt(21);                               // status
        LoginEvent.ETDebugStatus event = new LoginEvent.ETDebugStatus();
        event.unmarshall(in.array());
        assertEquals(21, event.status);
    }

    @Test
    public void messageIdsAndModules() {
        assertEquals(10011, LoginEvent.INSTANCE.getMessageIdByEventId(LoginEvent.EvtType.ETLOGIN_MYINFO));
        SessRequest.SessJoinReq join = new SessRequest.SessJoinReq(1, 2, 3);
        // SessJoinReq reports module 1, while NetworkStatusReq below reports 0.
        assertEquals(1, join.modType());
        ByteBuffer out = ByteBuffer.wrap(join.marshall()).order(ByteOrder.LITTLE_ENDIAN);
        assertEquals(2, out.getInt());   // asid from the constructor
        assertEquals(3, out.getInt());   // sub sid
        assertEquals(0, new LoginRequest.NetworkStatusReq(0).modType());
    }
}
