// Stands in for the app server's fate lists (recommended users, users near a location): in-memory users,
// served a page at a time, the nearby list ordered by distance from the location sent.
package appserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class FateRoutes {
    static final int PAGE_SIZE = 10;

    // uid, nick, card style (6 = banner), sid, ssid, longitude, latitude
    private static final List<Object[]> USERS = new ArrayList<>();

    static {
        String[] nicks = {"An", "Bo", "Chen", "Dai", "Fei", "Gu", "Hua", "Jun", "Lan", "Min", "Ning", "Ping"};
        for (int i = 0; i < 24; i++) {
            int style = i % 8 == 7 ? 6 : i % 5 + 1;
            long sid = i % 6 == 0 ? 1001L + i % 3 : 0L;
            USERS.add(new Object[]{60001L + i, nicks[i % nicks.length] + (i + 1), style, sid, sid,
                    116.30 + i * 0.01, 39.90 + i * 0.005});
        }
    }

    private FateRoutes() {
    }

    static void register(Map<String, AppServer.Handler> routes) {
        routes.put("/web/dreamer/fate/recommend/list", (q, b) -> page(USERS, q, null));
        routes.put("/web/dreamer/fate/nearby/list", FateRoutes::nearby);
    }

    private static Object nearby(Map<String, String> query, JsonObject body) {
        double lon = decimal(query.get("longitude"));
        double lat = decimal(query.get("latitude"));
        List<Object[]> users = new ArrayList<>(USERS);
        users.sort(Comparator.comparingDouble(u -> distanceKm(u, lon, lat)));
        return page(users, query, new double[]{lon, lat});
    }

    private static Map<String, Object> page(List<Object[]> users, Map<String, String> query, double[] from) {
        int page = (int) Math.max(1, decimal(query.get("page")));
        int start = Math.min(users.size(), (page - 1) * PAGE_SIZE);
        int end = Math.min(users.size(), start + PAGE_SIZE);
        List<Map<String, Object>> data = new ArrayList<>();
        for (Object[] u : users.subList(start, end)) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("uid", u[0]);
            item.put("nick", u[1]);
            item.put("style", u[2]);
            item.put("sid", u[3]);
            item.put("ssid", u[4]);
            if (from != null) {
                item.put("distance", String.format(java.util.Locale.ROOT, "%.1fkm", distanceKm(u, from[0], from[1])));
            }
            data.add(item);
        }
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("result", 0);
        map.put("data", data);
        map.put("hasMore", end < users.size());
        return map;
    }

    private static double distanceKm(Object[] user, double lon, double lat) {
        double dLat = Math.toRadians((Double) user[6] - lat);
        double dLon = Math.toRadians((Double) user[5] - lon);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat))
                * Math.cos(Math.toRadians((Double) user[6])) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static double decimal(String value) {
        try {
            return value == null ? 0 : Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
