/*
 * Pins the exact JSON Gson produces from a ResultForWeb holding one SeatInfoForWeb.
 */
package com.yy.core.channel.entity;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;

import java.util.Collections;

import org.junit.Test;

public class ResultForWebTest {

    @Test
    public void seatListIsHandedToThePageAsJson() {
        ResultForWeb result = new ResultForWeb(0, "ok", Collections.singletonList(new SeatInfoForWeb(1, "n", "a", "s", 2)));
        // The expected string fixes every field name and its order, so renaming or reordering a
        // field changes the output.
        assertEquals("{\"code\":0,\"msg\":\"ok\",\"data\":[{\"uid\":1,\"nick\":\"n\",\"avatar\":\"a\",\"seatNick\":\"s\",\"seatOrder\":2}]}",
                new Gson().toJson(result));
    }
}
