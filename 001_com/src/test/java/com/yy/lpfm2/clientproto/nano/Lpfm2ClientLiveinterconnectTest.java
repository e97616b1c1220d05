/*
 * Encodes and decodes a protobuf nano batch-invite message with a repeated nested invitee field,
 * then checks that each set field and each default comes back as written. MessageNano.toByteArray
 * and mergeFrom are the only wire calls used.
 */
package com.yy.lpfm2.clientproto.nano;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.protobuf.nano.MessageNano;

import org.junit.Test;

public class Lpfm2ClientLiveinterconnectTest {

    /**
     * Builds an invitee whose ssid is derived from its sid, so 3004 gives 3004-sub.
     */
    private static Lpfm2ClientLiveinterconnect.InviteUserInfo invitee(long uid, String sid, int position) {
        Lpfm2ClientLiveinterconnect.InviteUserInfo info = new Lpfm2ClientLiveinterconnect.InviteUserInfo();
        info.uid = uid;
        info.sid = sid;
        info.ssid = sid + "-sub";
        info.position = position;
        return info;
    }

    @Test
    public void batchInviteWithRepeatedNestedInviteesSurvivesTheWire() throws Exception {
        Lpfm2ClientLiveinterconnect.InviteBatchReq req = new Lpfm2ClientLiveinterconnect.InviteBatchReq();
        req.inviterSid = "1001";
        req.inviterSsid = "2002";
        req.inviteeInfos = new Lpfm2ClientLiveinterconnect.InviteUserInfo[] {
                invitee(42L, "3003", 1), invitee(4_000_000_000L, "3004", 2)};
        req.isCancelInvite = true;
        req.extend = "{\"k\":\"v\"}";
        req.mediaType = 2;

        byte[] bytes = MessageNano.toByteArray(req);
        Lpfm2ClientLiveinterconnect.InviteBatchReq back =
                MessageNano.mergeFrom(new Lpfm2ClientLiveinterconnect.InviteBatchReq(), bytes);

        assertEquals("1001", back.inviterSid);
        assertEquals("2002", back.inviterSsid);
        assertTrue(back.isCancelInvite);
        assertEquals("{\"k\":\"v\"}", back.extend);
        assertEquals(2, back.mediaType);
        assertEquals(2, back.inviteeInfos.length);
        assertEquals(4_000_000_000L, back.inviteeInfos[1].uid);
        assertEquals("3004-sub", back.inviteeInfos[1].ssid);
        assertEquals(2, back.inviteeInfos[1].position);
        // Re-encoding the decoded message gives the same bytes, so order and values survive a
        // second pass.
        assertArrayEquals(bytes, MessageNano.toByteArray(back));
    }

    @Test
    public void defaultValuesAreNotWrittenAndComeBackAsDefaults() throws Exception {
        Lpfm2ClientLiveinterconnect.InviteBatchReq empty = new Lpfm2ClientLiveinterconnect.InviteBatchReq();
        // A message holding only defaults encodes to no bytes at all.
        assertEquals(0, MessageNano.toByteArray(empty).length);
        Lpfm2ClientLiveinterconnect.InviteBatchReq back =
                MessageNano.mergeFrom(new Lpfm2ClientLiveinterconnect.InviteBatchReq(), new byte[0]);
        assertEquals("", back.inviterSid);
        // Decoding no bytes yields empty strings and an empty array, not null.
        assertEquals(0, back.inviteeInfos.length);
    }
}
