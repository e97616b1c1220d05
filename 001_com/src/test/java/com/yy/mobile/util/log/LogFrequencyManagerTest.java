/*
 * Checks LogFrequencyManager's repeat detection, where a record with the same tag and format
 * inside the tag's time window counts as a repeat. It also checks that ChannelTagFilter recognises
 * tags by substring.
 */
package com.yy.mobile.util.log;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LogFrequencyManagerTest {

    @Test
    public void theSameLogWithinTheWindowCountsAsARepeat() {
        FrequencyRecord first = new FrequencyRecord("freq.t", "f %s");
        // The first sighting of this tag and format under TYPE_9 is stored and reported as new.
        assertFalse(LogFrequencyManager.updateRecord(LogFrequencyManager.TYPE_9, first));
        assertTrue(LogFrequencyManager.updateRecord(LogFrequencyManager.TYPE_9, new FrequencyRecord("freq.t", "f %s")));
        // The same tag with a different format is not a repeat.
        assertFalse(LogFrequencyManager.updateRecord(LogFrequencyManager.TYPE_9, new FrequencyRecord("freq.t", "g %s")));
    }

    @Test
    public void aRecordPastTheTagWindowIsNoRepeat() {
        LogFrequencyManager.INSTANCE.setTagDuration("freq.slow", 50);
        FrequencyRecord old = new FrequencyRecord("freq.slow", "x");
        // Backdates the stored record by 1000 ms, well past the 50 ms window set for this tag.
        old.setTimestamp(old.getTimestamp() - 1000);
        LogFrequencyManager.putRecord(LogFrequencyManager.TYPE_10, old);

        assertFalse(LogFrequencyManager.updateRecord(LogFrequencyManager.TYPE_10, new FrequencyRecord("freq.slow", "x")));
    }

    @Test
    public void channelTagsAreRecognisedBySubstring() {
        assertFalse(ChannelTagFilter.INSTANCE.noTagMatches("l-Channel x"));
        assertFalse(ChannelTagFilter.INSTANCE.noTagMatches("[Hydra] link"));
        assertTrue(ChannelTagFilter.INSTANCE.noTagMatches("Other"));
        // The empty string matches no tag.
        assertTrue(ChannelTagFilter.INSTANCE.noTagMatches(""));
    }
}
