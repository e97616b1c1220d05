/*
 * Exercises DialogContainer.adjustToSize on a portrait screen 1080 px wide at xxhdpi, with a host
 * view inside a 100 by 100 parent. A host wider than the screen less 48 dp on each side is
 * narrowed to that width, and its parent gets the same width and centre gravity. A narrower host
 * keeps its width, and its parent keeps its 100 px width.
 */
package com.yy.mobile.memoryrecycle.views;

import static org.junit.Assert.assertEquals;

import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-port-xxhdpi")
public class DialogContainerTest {

    private LinearLayout hostIn(FrameLayout parent, int width) {
        LinearLayout host = new LinearLayout(RuntimeEnvironment.getApplication());
        parent.addView(host, new FrameLayout.LayoutParams(width, 300));
        return host;
    }

    /**
     * The parent sits inside a root so that its own layout params are FrameLayout.LayoutParams,
     * which the gravity check casts to. 100 is the parent width the narrow case expects to
     * survive.
     */
    private FrameLayout parent() {
        FrameLayout root = new FrameLayout(RuntimeEnvironment.getApplication());
        root.setLayoutParams(new FrameLayout.LayoutParams(1080, 1920));
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        root.addView(parent, new FrameLayout.LayoutParams(100, 100));
        return parent;
    }

    @Test
    public void portraitCapsAWideViewToScreenMinus96dpAndCentresItsParent() {
        FrameLayout parent = parent();
        LinearLayout host = hostIn(parent, 1000);
        // 1080 px wide at 480 dpi: 1080 - 2 * 144 = 792
        new DialogContainer(host).adjustToSize(1000, 300, 0, 0);

        assertEquals(792, host.getLayoutParams().width);
        assertEquals(792, parent.getLayoutParams().width);
        assertEquals(Gravity.CENTER, ((FrameLayout.LayoutParams) parent.getLayoutParams()).gravity);
    }

    @Test
    public void portraitLeavesANarrowViewAsItIs() {
        FrameLayout parent = parent();
        LinearLayout host = hostIn(parent, 500);
        new DialogContainer(host).adjustToSize(500, 300, 0, 0);

        assertEquals(500, host.getLayoutParams().width);
        assertEquals(100, parent.getLayoutParams().width);
    }
}
