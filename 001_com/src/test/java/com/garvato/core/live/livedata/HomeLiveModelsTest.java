/*
 * Checks the starting state of two home live containers. A new HomeFragmentData has empty
 * listInfos and items and requestId -1. LiveModuleData.channelIds drops repeated ids but keeps
 * first-insertion order, so adding 3, 1 and 3 leaves 3 then 1.
 */
package com.garvato.core.live.livedata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garvato.core.live.livecore.HomeFragmentData;
import com.garvato.core.live.livecore.LiveModuleData;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

/** Home live data-core containers. */
public class HomeLiveModelsTest {

    @Test
    public void newPageIsEmpty() {
        HomeFragmentData data = new HomeFragmentData();
        assertTrue(data.listInfos.isEmpty());
        assertTrue(data.items.isEmpty());
        assertEquals(-1L, data.requestId);
    }

    @Test
    public void channelIdsKeepFirstOrderWithoutDuplicates() {
        LiveModuleData module = new LiveModuleData();
        module.channelIds.add(3L);
        module.channelIds.add(1L);
        module.channelIds.add(3L);
        assertEquals(Arrays.asList(3L, 1L), new ArrayList<>(module.channelIds));
    }
}
