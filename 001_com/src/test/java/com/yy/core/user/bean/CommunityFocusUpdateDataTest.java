/*
 * Checks that CommunityFocusUpdateData comes back equal after a round trip through a Parcel, and
 * that MomentInfo equality ignores uid when mid matches.
 */
package com.yy.core.user.bean;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import com.garvato.core.moment.MomentInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommunityFocusUpdateDataTest {

    @Test
    public void focusUpdateSurvivesAParcel() {
        CommunityFocusUpdateData data = new CommunityFocusUpdateData(true, 99, "t", 2);
        Parcel parcel = Parcel.obtain();
        data.writeToParcel(parcel, 0);
        // Rewinding to 0 is needed because reading from the write position would start past the
        // written data.
        parcel.setDataPosition(0);
        assertEquals(data, CommunityFocusUpdateData.CREATOR.createFromParcel(parcel));
        parcel.recycle();

        MomentInfo a = new MomentInfo();
        a.mid = "m";
        MomentInfo b = new MomentInfo();
        b.mid = "m";
        b.uid = 5;
        // b differs from a only in uid, yet the two are equal and have equal hash codes.
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
    }
}
