/*
 * Round-trips authority phases through an Android Parcel and checks the fields, plus the agreed
 * and invalid flags read from the two codes.
 */
package com.yy.dreamer.wra.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An authority phase survives a parcel, nulls included, and reads agreed / invalid from its codes. */
@RunWith(RobolectricTestRunner.class)
public class AuthorityPhaseTest {

    private static AuthorityPhase roundTrip(AuthorityPhase phase) {
        Parcel parcel = Parcel.obtain();
        phase.writeToParcel(parcel, 0);
        // Rewinds the parcel so reading starts at the first written byte; without it the read
        // would begin past the data.
        parcel.setDataPosition(0);
        AuthorityPhase copy = AuthorityPhase.CREATOR.createFromParcel(parcel);
        // The parcel goes back to the pool only after the copy has been read.
        parcel.recycle();
        return copy;
    }

    @Test
    public void parcelKeepsFieldsAndNulls() {
        // Codes 1 and 2 read as agreed and not invalid, while a null code with code 3 reads as
        // invalid and not agreed.
        AuthorityPhase phase = new AuthorityPhase("u", 1, 2);
        AuthorityPhase copy = roundTrip(phase);
        assertEquals(phase, copy);
        assertTrue(copy.isAgreed());
        assertFalse(copy.isInvalid());

        AuthorityPhase empty = roundTrip(new AuthorityPhase(null, null, 3));
        assertNull(empty.getUrl());
        assertFalse(empty.isAgreed());
        assertTrue(empty.isInvalid());
        // A null url still yields an empty auth-info url, not null.
        assertEquals("", empty.getAuthInfoUrl());
    }
}
