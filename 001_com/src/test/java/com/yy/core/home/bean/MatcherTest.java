/*
 * Checks Matcher equality and hashing, and HomePendentItem's novice check.
 */
package com.yy.core.home.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.yy.peiwan.widget.pendent.model.HomePendentItem;

import java.util.Collections;

import org.junit.Test;

public class MatcherTest {

    @Test
    public void randomRoomMatchIgnoresTheGuests() {
        // a and b differ only in the fourth argument, the guest list, yet are equal with equal
        // hashes; changing the third argument from 3 to 4 makes them unequal.
        Matcher a = new Matcher(1L, 2L, 3L, Collections.singletonList(9L));
        Matcher b = new Matcher(1L, 2L, 3L, Collections.emptyList());
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        assertNotEquals(a, new Matcher(1L, 2L, 4L, Collections.emptyList()));

        HomePendentItem pendant = new HomePendentItem();
        pendant.setPendentType("novice");
        assertTrue(pendant.isNovice());
        // isNovice is case-sensitive: "novice" matches while "Novice" does not.
        pendant.setPendentType("Novice");
        assertFalse(pendant.isNovice());
    }
}
