/*
 * Parses a server config JSON into business live configs. It then checks how LiveConfigFactory
 * picks a config for a live type, with and without a switch callback, and how the VideoQualities
 * singleton looks configs up by gear.
 */
package tv.athena.live.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.util.List;

import org.junit.Test;

import tv.athena.live.internal.LinkMicLiveConfigSwitchCallback;
import tv.athena.live.stream.VideoQualities;
import tv.athena.live.streamanagerchor.bean.BusinessLiveConfigs;
import tv.athena.live.streamanagerchor.bean.LiveConfig;
import tv.athena.live.streamanagerchor.config.BusinessLiveConfigsResult;

public class LiveConfigFactoryTest {
    /**
     * Live type 1 maps to config list k. That list holds an hd entry (width 720, gear 2, with an
     * extra maxUsers field) and an sd entry marked isDefault 1 with gear 1.
     */
    private static final String JSON = "{\"thunder_anchor\":{\"livetype_map\":{\"1\":\"k\"},"
            + "\"live_config\":{\"k\":["
            + "{\"key\":1,\"width\":720,\"height\":1280,\"isDefault\":0,\"codeRate\":1,\"currate\":1,"
            + "\"frameRate\":15,\"maxrate\":1,\"thunder_pubmode\":1,\"thunder_playtype\":1,\"gear\":2,\"name\":\"hd\",\"maxUsers\":4},"
            + "{\"key\":2,\"width\":540,\"height\":960,\"isDefault\":1,\"codeRate\":1,\"currate\":1,"
            + "\"frameRate\":15,\"maxrate\":1,\"thunder_pubmode\":1,\"thunder_playtype\":1,\"gear\":1,\"name\":\"sd\"}"
            + "]}}}";

    @Test
    public void serverJsonIsParsedAndTheConfigForALiveTypeIsChosen() {
        BusinessLiveConfigsResult result = BusinessLiveConfigsResult.parse(JSON);
        assertNotNull(result);
        BusinessLiveConfigs configs = result.getConfig();
        List<LiveConfig> list = configs.getLiveConfigMap().get("k");
        assertEquals(2, list.size());
        assertEquals(720, list.get(0).getWidth());
        // maxUsers has no field of its own, so it is kept in the extend map as a Gson JsonElement.
        assertEquals(4, ((com.google.gson.JsonElement) list.get(0).getExtend().get("maxUsers")).getAsInt());
        // The JSON has no game config section, so that part is null.
        assertNull(result.getGameConfig());

        // With no switch callback, type 1 gives the entry marked as default, sd.
        LiveConfig byDefault = LiveConfigFactory.Companion.from(configs).switchLiveConfig(1, null);
        assertEquals("sd", byDefault.getName());

        LiveConfig linkMic = LiveConfigFactory.Companion.from(configs)
                .switchLiveConfig(1, new LinkMicLiveConfigSwitchCallback());
        assertEquals(1, linkMic.getGear());

        // An unmapped type such as 9, or null configs, gives null rather than an exception.
        assertNull(LiveConfigFactory.Companion.from(configs).switchLiveConfig(9, null));
        assertNull(LiveConfigFactory.Companion.from(null).switchLiveConfig(1, null));

        // VideoQualities is a global singleton, so these configs stay set after the test ends.
        VideoQualities.INSTANCE.setLiveConfigs(list);
        assertEquals("hd", VideoQualities.INSTANCE.findConfigByGear(2).getName());
        assertEquals(2, VideoQualities.INSTANCE.getVideoQualities().size());
    }
}
