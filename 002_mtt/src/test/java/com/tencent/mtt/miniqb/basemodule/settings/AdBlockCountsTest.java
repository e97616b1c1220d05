/*
 * Checks the per-host ad-block counts in PublicSettings. Host keys ignore case, an unknown host
 * reads 0 and an empty host reads -1. clearAdBlockKeys resets the per-host counts but not the
 * separately stored total.
 */
package com.tencent.mtt.miniqb.basemodule.settings;

import static org.junit.Assert.assertEquals;

import com.tencent.mtt.miniqb.basemodule.guid.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Blocked-ad counts per site, kept apart from the running total when the day's keys are cleared. */
@RunWith(RobolectricTestRunner.class)
public class AdBlockCountsTest {
    @Test
    public void perHostCountsIgnoreCaseAndClearWithoutTheTotal() {
        AppContext.init(RuntimeEnvironment.getApplication());
        PublicSettings settings = PublicSettings.getInstance(RuntimeEnvironment.getApplication());
        // Stored as H.Test and read back below as h.test.
        settings.setAdBlockCount("H.Test", 2);
        // The total is set on its own, so the clear can be shown to leave it alone.
        settings.setAbBlockSuccessCountTotal(9);
        assertEquals(2, settings.getAdBlockCount("h.test"));
        assertEquals(0, settings.getAdBlockCount("other.test"));
        // An empty host gives -1, unlike the 0 for an unknown host.
        assertEquals(-1, settings.getAdBlockCount(""));

        settings.clearAdBlockKeys();
        assertEquals(0, settings.getAdBlockCount("h.test"));
        assertEquals(9, settings.getAbBlockSuccessCountTotal());
    }
}
