/*
 * Checks that PlayEntity sorts heavier weights first and is equal by play id alone, and that its
 * PlayInfo round-trips through nano protobuf bytes.
 */
package com.yy.core.room.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.yy.mobile.nano.PlayProto;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class PlayEntityTest {

    /**
     * Wraps a PlayInfo with the given id and weight; the other two constructor arguments are 0 and
     * null in every test.
     */
    private static PlayEntity entry(int id, int weight) {
        PlayProto.PlayInfo info = new PlayProto.PlayInfo();
        info.id = id;
        info.weight = weight;
        return new PlayEntity(info, 0, null);
    }

    @Test
    public void heavierEntriesSortFirstAndTiesKeepTheirOrder() {
        List<PlayEntity> list = new ArrayList<>(Arrays.asList(entry(1, 1), entry(2, 5), entry(3, 3), entry(4, 3)));
        // Weights 1, 5, 3, 3 sort to ids 2, 3, 4, 1; Collections.sort is stable, so ids 3 and 4,
        // both of weight 3, keep their input order.
        Collections.sort(list);
        assertEquals(2, list.get(0).getEntity().id);
        assertEquals(3, list.get(1).getEntity().id);
        assertEquals(4, list.get(2).getEntity().id);
        assertEquals(1, list.get(3).getEntity().id);
        // Equal weights compare as 0, which is what lets the stable sort keep tied entries in
        // place.
        assertEquals(0, entry(5, 3).compareTo(entry(6, 3)));
    }

    @Test
    public void entriesAreEqualByPlayIdOnly() throws Exception {
        PlayEntity a = entry(7, 1);
        PlayEntity b = entry(7, 9);
        // Weight and red dot status both differ between a and b, yet they stay equal with equal
        // hashes.
        b.setRedDotStatus(1);
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        assertNotEquals(a, entry(8, 1));
        // An object of another type, here a String, is simply unequal.
        assertNotEquals(a, "7");

        // The nano message survives its wire form.
        PlayProto.PlayInfo copy = PlayProto.PlayInfo.parseFrom(com.google.protobuf.nano.MessageNano.toByteArray(a.getEntity()));
        assertEquals(7, copy.id);
        assertEquals(1, copy.weight);
    }
}
