/*
 * Checks how VideoQualityLineEventHandlerImpl notifies listeners of a line change. The tests cover
 * the name each line gets, the order of the line list handed on, the info map built around the
 * player and live info, and the line and quality the handler remembers. A second test has a
 * listener remove itself while it is being notified and checks that the other listeners still run.
 */
package tv.athena.live.component.video.quality;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import tv.athena.live.api.video.quality.VideoQualityLineChangeListener;
import tv.athena.live.streamaudience.ILivePlayer;
import tv.athena.live.streamaudience.audience.streamline.YLKLine;
import tv.athena.live.streamaudience.audience.streamline.YLKLineInfo;
import tv.athena.live.streamaudience.model.LiveInfo;
import tv.athena.live.streamaudience.model.VideoGearInfo;

public class VideoQualityLineEventHandlerImplTest {

    @Test
    public void lineChangeIsSortedNamedAndStored() {
        VideoQualityLineEventHandlerImpl handler = new VideoQualityLineEventHandlerImpl();
        List<Object[]> seen = new ArrayList<>();
        // Keeps quality, line, source name, all lines and the info map from each call in indexes 0
        // to 4; the source argument is not kept.
        VideoQualityLineChangeListener listener = (quality, line, source, sourceName, allLines, info) ->
                seen.add(new Object[]{quality, line, sourceName, allLines, info});
        handler.addVideoQualityLineChangeListener(listener);

        List<YLKLineInfo> lines = new ArrayList<>();
        lines.add(new YLKLineInfo(new YLKLine(2, 1, "A", 0), null));
        // The second line has a null name, so its displayed name must come from the handler.
        lines.add(new YLKLineInfo(new YLKLine(1, 2, null, 0), null));
        VideoGearInfo hd = new VideoGearInfo(2, "高清", 200, 0);
        LiveInfo liveInfo = new LiveInfo();
        ILivePlayer player = new ILivePlayer() {
        };

        handler.notifyChange(player, liveInfo, 0, 2, hd, lines);

        assertEquals(1, seen.size());
        assertEquals("线路2", seen.get(0)[2]);
        @SuppressWarnings("unchecked")
        List<YLKLineInfo> sorted = (List<YLKLineInfo>) seen.get(0)[3];
        assertEquals(2, sorted.get(0).getLine().getLineNo());
        @SuppressWarnings("unchecked")
        Map<String, Object> info = (Map<String, Object>) seen.get(0)[4];
        // Player and live info reach listeners inside the map under the keys liveInfo and player,
        // as the same instances.
        assertSame(liveInfo, info.get("liveInfo"));
        assertSame(player, info.get("player"));
        // The handler also keeps the latest line and quality for its getters.
        assertEquals(2, handler.getCurrentVideoLine());
        assertSame(hd, handler.getCurrentVideoQuality());

        handler.notifyChange(player, liveInfo, 0, 1, hd, lines);
        assertEquals("A", seen.get(1)[2]);
    }

    @Test
    public void listenerMayRemoveItselfWhileBeingNotified() {
        VideoQualityLineEventHandlerImpl handler = new VideoQualityLineEventHandlerImpl();
        List<String> calls = new ArrayList<>();
        VideoQualityLineChangeListener[] once = new VideoQualityLineChangeListener[1];
        // A one-shot listener that removes itself during notification; the array cell lets the
        // lambda refer to itself.
        once[0] = (quality, line, source, sourceName, allLines, info) -> {
            calls.add("once");
            handler.removeVideoQualityLineChangeListener(once[0]);
        };
        handler.addVideoQualityLineChangeListener(once[0]);
        handler.addVideoQualityLineChangeListener((quality, line, source, sourceName, allLines, info) -> calls.add("other"));

        List<YLKLineInfo> lines = new ArrayList<>();
        lines.add(new YLKLineInfo(new YLKLine(1, 1, "A", 0), null));
        VideoGearInfo hd = new VideoGearInfo(2, "高清", 200, 0);
        ILivePlayer player = new ILivePlayer() {
        };

        handler.notifyChange(player, new LiveInfo(), 0, 1, hd, lines);
        handler.notifyChange(player, new LiveInfo(), 0, 1, hd, lines);

        // The first round reaches both listeners despite the removal in mid-loop, and the second
        // reaches only the other one. So removal during notification neither throws nor skips the
        // next listener.
        assertEquals(java.util.Arrays.asList("once", "other", "other"), calls);
    }
}
