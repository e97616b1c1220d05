/*
 * Checks ImmutableList's two modes. Writes throw UnsupportedOperationException and leave the
 * contents as they were. The one-argument constructor snapshots its source, while passing true
 * wraps the source so that later changes show through.
 */
package com.yy.mobile.model.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImmutableCollectionsTest {

    @Test
    public void writesAreRefused() {
        ImmutableList<Integer> list = new ImmutableList<>(Arrays.asList(1, 2));
        try {
            list.add(3);
            fail();
        } catch (UnsupportedOperationException expected) {
            // read-only
        }
        try {
            list.set(0, 9);
            fail();
        } catch (UnsupportedOperationException expected) {
            // read-only
        }
        assertEquals(Arrays.asList(1, 2), new ArrayList<>(list));
    }

    @Test
    public void aCopyIgnoresLaterChangesAndAReusedListShowsThem() {
        List<Integer> source = new ArrayList<>(Arrays.asList(1, 2));
        ImmutableList<Integer> copy = new ImmutableList<>(source);
        ImmutableList<Integer> view = new ImmutableList<>(source, true);

        // After this add the snapshot still holds 2 items, while the wrapping list holds 3 with
        // the new value at index 2.
        source.add(3);

        assertEquals(2, copy.size());
        assertEquals(3, view.size());
        assertEquals(Integer.valueOf(3), view.get(2));
    }
}
