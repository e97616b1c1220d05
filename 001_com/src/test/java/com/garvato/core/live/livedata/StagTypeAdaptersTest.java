/*
 * Checks the hand-written Gson adapters of the live-list models against JSON literals. Each case
 * wraps one shared Gson in an adapter, reads or writes a string and asserts the mapped fields. The
 * last two cases use DoubleItemInfo's own helpers instead of an adapter.
 */
package com.garvato.core.live.livedata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Test;

import java.util.Map;

/** The hand-written Gson adapters of the home live-list models. */
public class StagTypeAdaptersTest {

    private final Gson gson = new Gson();

    @Test
    public void commonTitleReadsWireKeysAndSkipsUnknown() throws Exception {
        // Wire keys differ from the field names: "topimg" fills topImg and "isShowLine" fills
        // showLine. The unknown "zz" is passed over, and a null "head" leaves the int at 0.
        CommonTitleInfo info = new CommonTitleInfo$TypeAdapter(gson)
                .fromJson("{\"id\":3,\"topimg\":\"t\",\"isShowLine\":true,\"zz\":1,\"head\":null}");
        assertEquals(3, info.id);
        assertEquals("t", info.topImg);
        assertTrue(info.showLine);
        assertEquals(0, info.head);
    }

    @Test
    public void commonTitleLeavesOutNullName() {
        CommonTitleInfo info = new CommonTitleInfo();
        info.id = 7;
        // Only id is set, so name stays null, and the written JSON must have no "name" key at all
        // rather than "name":null.
        String json = new CommonTitleInfo$TypeAdapter(gson).toJson(info);
        assertFalse(json.contains("\"name\""));
        assertTrue(json.contains("\"id\":7"));
    }

    @Test
    public void locationReadsCoordinates() throws Exception {
        LocationInfo info = new LocationInfo$TypeAdapter(gson)
                .fromJson("{\"latitude\":23.1,\"longitude\":113.2,\"isValidLatLongitude\":true}");
        assertEquals(23.1, info.latitude, 1e-9);
        assertTrue(info.hasValidCoordinates());
        // The flag is true in both inputs and only latitude changes, from 23.1 to 123.1, so
        // hasValidCoordinates must weigh the value and not only the flag.
        LocationInfo bad = new LocationInfo$TypeAdapter(gson)
                .fromJson("{\"latitude\":123.1,\"longitude\":113.2,\"isValidLatLongitude\":true}");
        assertFalse(bad.hasValidCoordinates());
    }

    @Test
    public void lineDataReadsPayloadAndMisspelledKey() throws Exception {
        // The nested "data" object lands in payload as a Map, and the key "noDulication", as
        // spelled, fills noDuplication. A top-level array gives null instead of an exception.
        LineData line = new LineData$TypeAdapter(gson)
                .fromJson("{\"id\":1,\"data\":{\"a\":1},\"noDulication\":1}");
        assertEquals(1, line.id);
        assertTrue(line.payload instanceof Map);
        assertEquals(1, line.noDuplication);
        assertNull(new LineData$TypeAdapter(gson).fromJson("[1]"));
    }

    @Test
    public void doubleItemRoundTripKeepsCurrentPos() throws Exception {
        DoubleItemInfo info = new DoubleItemInfo();
        // Position 1 selects the second item, so the sid 99 set on second must come back through
        // getCurrentItem after a write and a read.
        info.setCurrentPos(1);
        info.fromType = 4;
        info.second.sid = 99;
        DoubleItemInfo$TypeAdapter adapter = new DoubleItemInfo$TypeAdapter(gson);
        DoubleItemInfo back = adapter.fromJson(adapter.toJson(info));
        assertEquals(1, back.getCurrentPos());
        assertEquals(4, back.fromType);
        assertEquals(99, back.getCurrentItem().sid);
    }

    @Test
    public void doubleItemUrlsComeFromBothItems() {
        DoubleItemInfo info = new DoubleItemInfo();
        info.first.thumb = "a.jpg";
        // The empty thumb is left out, so two items yield one URL.
        info.second.thumb = "";
        assertEquals(1, info.getUrls().size());
        assertEquals("a.jpg", info.getUrls().get(0));
    }

    @Test
    public void equalDoubleItemsHashAlike() {
        DoubleItemInfo a = new DoubleItemInfo();
        DoubleItemInfo b = new DoubleItemInfo();
        a.first.sid = 5;
        b.first.sid = 5;
        // fromType differs, yet the objects stay equal and hash alike; a change to second.ssid
        // breaks equality.
        b.fromType = 9;
        assertTrue(a.equals(b));
        assertEquals(a.hashCode(), b.hashCode());
        b.second.ssid = 1;
        assertFalse(a.equals(b));
    }
}
