/*
 * Lays out a row of three fixed-size views, one of them hidden, and checks the left margins the
 * row writes into their layout params.
 */
package com.yy.dreamer.widgets;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The login icon row spaces its children by dividerPadding, the first shown child without a gap. */
@RunWith(RobolectricTestRunner.class)
public class LinearLayoutWithGapTest {

    @Test
    public void gapsFollowFirstVisibleChild() {
        LinearLayoutWithGap row = new LinearLayoutWithGap(RuntimeEnvironment.getApplication());
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setDividerPadding(10);
        View[] children = new View[3];
        for (int i = 0; i < 3; i++) {
            children[i] = new View(RuntimeEnvironment.getApplication());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(20, 20);
            lp.leftMargin = 7;
            // Each child starts with a left margin of 7, so any other value later shows the row
            // overwrote it.
            row.addView(children[i], lp);
        }
        children[1].setVisibility(View.GONE);

        // Measuring is what applies the gaps, so the margins are read only after it.
        row.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.EXACTLY));

        // The first shown child gets no gap, while both the hidden child and the one after it get
        // the padding of 10.
        assertEquals(0, ((LinearLayout.LayoutParams) children[0].getLayoutParams()).leftMargin);
        assertEquals(10, ((LinearLayout.LayoutParams) children[1].getLayoutParams()).leftMargin);
        assertEquals(10, ((LinearLayout.LayoutParams) children[2].getLayoutParams()).leftMargin);
    }
}
