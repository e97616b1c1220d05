/*
 * Checks that the channel card providers write one exposure line per room under the HiidoSDK log
 * tag, and that clearReport lets the same room be written again. ShadowLog is global, so the test
 * clears it first and counts lines by their exp_list value. The last constructor argument is a
 * supplier, and when it returns false the provider writes nothing.
 */
package com.yy.dreamer.homenew.itemprovider;

import static org.junit.Assert.assertEquals;

import com.yy.core.home.bean.RecommendItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import entity.ChannelGameEntity;
import homeentity.RecommendEntity2;
import homepage.HomePage;

/** A home channel card is reported as shown once per room until the report set is cleared. */
@RunWith(RobolectricTestRunner.class)
public class ChannelGameItemProviderTest {

    /**
     * Counts HiidoSDK log entries containing exp_list= followed by the given key; a repeated
     * report would show up as a count above 1.
     */
    private static long exposures(String expList) {
        return ShadowLog.getLogsForTag("HiidoSDK").stream()
                .filter(l -> l.msg.contains("exp_list=" + expList)).count();
    }

    @Test
    public void reportsEachRoomOnceUntilCleared() {
        ShadowLog.clear();
        RecommendItem room = new RecommendItem(100L, 200L, 9L, 2, null, null);
        ChannelGameBigPicItemProvider provider = new ChannelGameBigPicItemProvider(HomePage.Recommend, 7, () -> true);

        provider.tryToReport(new RecommendEntity2(room, 5));
        provider.tryToReport(new RecommendEntity2(room, 5));
        // The expected key joins the item's fourth argument (2), the entity's number (5), then
        // 100, 200 and 9, giving 2_5_100_200_9.
        assertEquals(1, exposures("2_5_100_200_9"));

        provider.clearReport();
        provider.tryToReport(new RecommendEntity2(room, 5));
        assertEquals(2, exposures("2_5_100_200_9"));

        ChannelGameKaiHeiItemProvider off = new ChannelGameKaiHeiItemProvider(HomePage.Recommend, 7, () -> false);
        off.tryToReport(new ChannelGameEntity(room, 3));
        assertEquals(0, exposures("2_3_100_200_9"));
    }
}
