/*
 * Checks the parsers that turn a map of config properties into config holders. The home top tab
 * list is read as a JSON array under its own key, and stays empty when the key is missing or the
 * value is not valid JSON. The protocol aspect object is read the same way and is null when
 * missing. The initializers register each parser under its holder class, with the expected name
 * and business code.
 */
package com.yy.mobile.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.example.configcenter.BaseConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ConfigParsersTest {

    @Test
    public void homeTopTabListIsReadFromItsProperty() {
        Map<String, String> map = new HashMap<>();
        map.put("home_top_tab_config", "[{\"id\":3,\"title\":\"tab-a\"},{\"id\":7,\"title\":\"tab-b\"}]");
        HomeTopTabDataConfig config = new home_top_tab_config().parse(map);
        assertEquals(2, config.getHomeTopTabList().size());
        // Index 1 is the second array element, so its id is 7. The getter returns a boxed Integer,
        // hence Integer.valueOf.
        assertEquals(Integer.valueOf(7), config.getHomeTopTabList().get(1).getId());
        assertEquals("tab-a", config.getHomeTopTabList().get(0).getTitle());
    }

    @Test
    public void homeTopTabListStaysEmptyWithoutOrWithBadValue() {
        // An empty map and an unparsable value both give an empty list, not null.
        assertTrue(new home_top_tab_config().parse(new HashMap<String, String>()).getHomeTopTabList().isEmpty());
        Map<String, String> map = new HashMap<>();
        map.put("home_top_tab_config", "not json [");
        assertTrue(new home_top_tab_config().parse(map).getHomeTopTabList().isEmpty());
    }

    @Test
    public void protocolAspectConfigIsReadFromItsProperty() {
        Map<String, String> map = new HashMap<>();
        map.put("protocol_aspect_config", "{\"enable\":true,\"maxCacheSize\":5}");
        ProtocolAspectConfigPubless config = new ProtocolAspectPubless().parse(map);
        assertTrue(config.getData().getEnable());
        assertEquals(5, config.getData().getMaxCacheSize());
        // Unlike the tab list, a missing aspect value leaves data null.
        assertNull(new ProtocolAspectPubless().parse(new HashMap<String, String>()).getData());
    }

    @Test
    public void initializersRegisterParsersUnderHolderClasses() {
        Map<Class<?>, BaseConfig<?>> map = new HashMap<>();
        // Each initializer puts its parser into the caller's map, keyed by the holder class rather
        // than the parser class.
        new HomeTopTabDataConfig$$Initializer().loadInto(map);
        new ProtocolAspectConfigPubless$$Initializer().loadInto(map);
        assertEquals("home_top_tab_config", map.get(HomeTopTabDataConfig.class).getName());
        assertEquals("dreamer", map.get(ProtocolAspectConfigPubless.class).getBssCode());
    }
}
