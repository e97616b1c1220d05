// Stands in for the app server's home function zone (the operational entries atop each home page): the entries of
// each page (by its HomePage tab id) kept in memory; a page with none gets an empty list.
package appserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class FunctionZoneRoutes {
    // Entries by page id: id, link, icon.
    private static final Map<String, List<Object[]>> ZONES = new HashMap<>();

    static {
        ZONES.put("4", List.of(
                new Object[]{101, "zhuiwan://home/subscribe/live", "https://img.example/zone/follow.png"},
                new Object[]{102, "zhuiwan://subscription/listnew", "https://img.example/zone/subscription.png"},
                new Object[]{103, "zhuiwan://home/myFocus/1", "https://img.example/zone/focus.png"},
                new Object[]{104, "https://app.example/act/sign-in", "https://img.example/zone/sign-in.png"}));
        ZONES.put("1", List.<Object[]>of(new Object[]{201, "https://app.example/act/match", "https://img.example/zone/match.png"}));
        ZONES.put("2", List.<Object[]>of(new Object[]{301, "https://app.example/act/nearby", "https://img.example/zone/map.png"}));
    }

    private FunctionZoneRoutes() {
    }

    static void register(Map<String, AppServer.Handler> routes) {
        routes.put("/web/dreamer/home/function/zone", (query, body) -> {
            List<Map<String, Object>> data = new ArrayList<>();
            for (Object[] entry : ZONES.getOrDefault(query.get("pageId"), List.of())) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", entry[0]);
                item.put("functionLink", entry[1]);
                item.put("icon", entry[2]);
                data.add(item);
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("result", 0);
            answer.put("msg", "ok");
            answer.put("data", data);
            return answer;
        });
    }
}
