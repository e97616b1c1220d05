/*
 * Tests lookups over live info in two shapes. In a mixed stream, uids and mic numbers sit in the
 * layout's seat params. In a single stream, uid and mic are fields of LiveInfo itself, with extras
 * held in a BuzInfo map. The two helpers build one of each so the same queries can run against
 * both.
 */
package tv.athena.live.api.liveinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import tv.athena.live.streamaudience.model.BuzInfo;
import tv.athena.live.streamaudience.model.LiveInfo;
import tv.athena.live.streamaudience.model.StreamInfo;

public class LiveInfoUtilsTest {

    /**
     * Builds a mixed LiveInfo whose own uid and mic are 0, so any match must come from its single
     * layout seat.
     */
    private static LiveInfo mixed(long uid, int mic) {
        StreamInfo.MixLayout layout = new StreamInfo.MixLayout(
                Collections.singletonList(new StreamInfo.MixLayout.Params(uid, mic)));
        StreamInfo stream = new StreamInfo(new StreamInfo.Video(layout, null), null);
        return new LiveInfo(0L, 0, true, new ArrayList<>(Collections.singletonList(stream)));
    }

    /**
     * Puts uid and mic on LiveInfo directly; the video carries no layout, only the extras map.
     */
    private static LiveInfo single(long uid, int mic, Map<String, String> extend) {
        StreamInfo stream = new StreamInfo(new StreamInfo.Video(null, new BuzInfo(extend)), null);
        return new LiveInfo(uid, mic, false, new ArrayList<>(Collections.singletonList(stream)));
    }

    @Test
    public void mixedLayoutIsSearchedThroughItsSeats() {
        LiveInfo mix = mixed(7L, 2);
        assertTrue(LiveInfoUtils.INSTANCE.containsUid(mix, 7L));
        // Uid 0 is not found even though the LiveInfo's own uid field is 0, so for mixed info only
        // the seats are searched.
        assertFalse(LiveInfoUtils.INSTANCE.containsUid(mix, 0L));
        assertTrue(LiveInfoUtils.INSTANCE.containsMicNo(mix, 2));
        assertEquals(7L, LiveInfoUtils.INSTANCE.getUidByMicNo(Collections.singletonList(mix), 2));
    }

    @Test
    public void singleStreamAndClientTypeFromExtras() {
        Map<String, String> extend = new HashMap<>();
        extend.put("clientType", "5");
        LiveInfo one = single(3L, 1, extend);
        assertTrue(LiveInfoUtils.INSTANCE.containsMicNo(one, 1));
        assertEquals(3L, LiveInfoUtils.INSTANCE.getUidByMicNo(Arrays.asList(one), 1));
        assertEquals(5, LiveInfoUtils.INSTANCE.getClientType(one));
        // With no clientType entry in the extras, the result is -1.
        assertEquals(-1, LiveInfoUtils.INSTANCE.getClientType(single(3L, 1, new HashMap<>())));
        assertFalse(LiveInfoUtils.INSTANCE.hasAudio(one));
        List<LiveInfo> none = new ArrayList<>();
        // An empty list reports no video.
        assertFalse(LiveInfoUtils.INSTANCE.hasVideo(none));
    }
}
