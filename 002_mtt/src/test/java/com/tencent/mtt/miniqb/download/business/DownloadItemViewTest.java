/*
 * Checks DownloadItemView.formatSize at unit borders: 1024 stays in B as 1024.00B, 1536 is
 * 1536/1024 = 1.50K, and 1048576 stays in K as 1024.00K, so each unit holds values up to and
 * including 1024 of itself before the next unit applies.
 */
package com.tencent.mtt.miniqb.download.business;

import static org.junit.Assert.assertEquals;

import com.tencent.mtt.miniqb.basemodule.resource.ResourceLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Sizes in the download list rows. */
@RunWith(RobolectricTestRunner.class)
public class DownloadItemViewTest {
    @Test
    public void sizesUseInclusiveUnitLimitsAndTwoDecimals() {
        ResourceLoader.init(RuntimeEnvironment.getApplication(), null);
        DownloadItemView row = new DownloadItemView(RuntimeEnvironment.getApplication());
        assertEquals("1024.00B", row.formatSize(1024));
        assertEquals("1.50K", row.formatSize(1536));
        assertEquals("1024.00K", row.formatSize(1048576));
    }
}
