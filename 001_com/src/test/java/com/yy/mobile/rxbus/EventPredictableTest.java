/*
 * Checks that EventPredictable.test passes objects that are instances of the given type or its
 * subtypes and rejects all others.
 */
package com.yy.mobile.rxbus;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EventPredictableTest {

    @Test
    public void onlyInstancesOfTheTypeOrItsSubtypesPass() throws Exception {
        EventPredictable isNumber = new EventPredictable(Number.class);
        // 1 and 2.5d box to Integer and Double, both of which are Numbers; "1" is a String.
        assertTrue(isNumber.test(1));
        assertTrue(isNumber.test(2.5d));
        assertFalse(isNumber.test("1"));
    }
}
