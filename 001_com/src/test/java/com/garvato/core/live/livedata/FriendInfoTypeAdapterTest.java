/*
 * Checks FriendInfo's Gson TypeAdapter in both directions. Reading takes headUrl and sex, skips
 * unknown values however deeply nested, treats a null sex as 0 and returns null when the root is
 * an array. Writing always emits sex but emits headUrl only when it is set, and a written object
 * reads back equal to the original.
 */
package com.garvato.core.live.livedata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;

import org.junit.Test;

public class FriendInfoTypeAdapterTest {

    private final FriendInfo.TypeAdapter adapter = new FriendInfo.TypeAdapter(new Gson());

    @Test
    public void readsKnownKeysAndSkipsTheRest() throws Exception {
        FriendInfo info = adapter.fromJson("{\"extra\":[1,{\"a\":2}],\"headUrl\":\"https://img.example/a.png\",\"sex\":null}");
        assertEquals("https://img.example/a.png", info.getHeadUrl());
        assertEquals(0, info.getSex());
        assertEquals(2, adapter.fromJson("{\"sex\":2}").getSex());
        assertNull(adapter.fromJson("[1,2]"));
    }

    @Test
    public void writesSexAlwaysAndHeadUrlOnlyWhenSet() throws Exception {
        assertEquals("{\"sex\":1}", adapter.toJson(new FriendInfo(null, 1)));
        FriendInfo back = adapter.fromJson(adapter.toJson(new FriendInfo("u", 2)));
        assertEquals(new FriendInfo("u", 2), back);
    }
}
