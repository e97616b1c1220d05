/*
 * Parses a minimal answer with Gson and checks that a missing msg field reads back as an empty
 * string, while result and data come through as given.
 */
package com.yy.mobile.dreamer.skillroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.google.gson.Gson;

import org.junit.Test;

public class BatchQuerySkillRoomRspTest {

    @Test
    public void answerWithoutMessageReadsAsEmptyMessage() {
        BatchQuerySkillRoomRsp rsp = new Gson().fromJson("{\"result\":0,\"data\":{}}", BatchQuerySkillRoomRsp.class);
        assertEquals(0, rsp.getResult());
        assertNotNull(rsp.getData());
        assertEquals("", rsp.getMsg());
    }
}
