/*
 * Checks BaseHomeInfo through a bare subclass: parcel round trip, equality and the type flags.
 * Reading the parcel restores the fields written but leaves pid null. Equality ignores biz but not
 * scale, and equal items share a hash code.
 */
package com.yy.mobile.plugin.homeapi.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseHomeInfoTest {

    static class Item extends BaseHomeInfo {
        Item() {
        }

        Item(Parcel in) {
            super(in);
        }
    }

    private static Item item(int type, String biz) {
        Item i = new Item();
        i.id = 3;
        // A uid above the int range, so the round trip checks that all 64 bits survive.
        i.uid = 0x100000005L;
        i.sid = 11;
        i.ssid = 12;
        i.biz = biz;
        i.tpl = 7;
        i.pid = "p";
        i.type = type;
        i.url = "u";
        i.scale = 2;
        return i;
    }

    @Test
    public void parcelRoundTripKeepsFieldsButNotPid() {
        Parcel p = Parcel.obtain();
        item(4, "live").writeToParcel(p, 0);
        // The parcel is rewound before reading, because writing leaves the position at the end.
        p.setDataPosition(0);
        Item back = new Item(p);
        assertEquals(3, back.id);
        assertEquals(0x100000005L, back.uid);
        assertEquals(12, back.ssid);
        assertEquals("live", back.biz);
        assertEquals("u", back.url);
        assertEquals(2, back.scale);
        assertNull(back.pid);
        p.recycle();
    }

    @Test
    public void equalItemsHashAlikeWhateverTheirBiz() {
        Item a = item(4, "a");
        Item b = item(4, "b");
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        Item other = item(4, "a");
        other.scale = 3;
        assertFalse(a.equals(other));
    }

    @Test
    public void typeDecidesLiveAndTinyVideo() {
        // Types 4 and 1 count as live, and type 6 as tiny video but not live. getMultiLineViewType
        // returns the field set on the item.
        assertTrue(item(4, "").isLive());
        assertTrue(item(1, "").isLive());
        assertTrue(item(6, "").isTinyVideo());
        assertFalse(item(6, "").isLive());
        Item multi = item(6, "");
        multi.multiLineViewType = 9;
        assertEquals(9, multi.getMultiLineViewType());
    }
}
