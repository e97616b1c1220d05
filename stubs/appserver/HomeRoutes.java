// Stands in for the config server's home top-tab config (config center "dreamer/home_top_tab_config"): the
// home tabs in the order the home page shows them, each with its category id and an optional title, kept in
// memory and sent as the config's raw JSON list.
package appserver;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class HomeRoutes {
    // category id (11: meet-up, 2: entertainment), title (null: the app's own)
    private static final Object[][] TABS = {{11, "Meet"}, {2, null}};

    private HomeRoutes() {
    }

    static void register(Map<String, AppServer.Handler> routes) {
        routes.put("/publess/dreamer/home_top_tab_config", (query, body) -> {
            List<Map<String, Object>> tabs = new ArrayList<>();
            for (Object[] tab : TABS) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", tab[0]);
                if (tab[1] != null) {
                    item.put("title", tab[1]);
                }
                tabs.add(item);
            }
            return Collections.singletonMap("home_top_tab_config", new Gson().toJson(tabs));
        });
    }
}
