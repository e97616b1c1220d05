// Stands in for the app server's account-profile endpoint the login page asks after a login: whether
// the user still has to complete the profile (nickname and avatar), from profiles kept in memory.
package appserver;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

final class LoginRoutes {
    // Profiles by uid: nickname and avatar ("" when not set yet).
    private static final Map<Long, String[]> PROFILES = new HashMap<>();

    static {
        PROFILES.put(60001L, new String[]{"Ann", "https://img.example/a/60001.png"});
        PROFILES.put(60002L, new String[]{"Bo", ""});
    }

    private LoginRoutes() {
    }

    static void register(Map<String, AppServer.Handler> routes) {
        routes.put("/web/dreamer/user/complete/info", (query, body) -> completeInfo(query.get("uid")));
    }

    private static Object completeInfo(String uidParam) {
        Map<String, Object> reply = new LinkedHashMap<>();
        long uid;
        try {
            uid = Long.parseLong(uidParam);
        } catch (NumberFormatException | NullPointerException e) {
            reply.put("code", 1);
            reply.put("msg", "bad uid");
            return reply;
        }
        String[] profile = PROFILES.getOrDefault(uid, new String[]{"", ""});
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("nick", profile[0]);
        data.put("nickDefault", profile[0].isEmpty());
        data.put("avtar", profile[1]);
        data.put("avatarDefault", profile[1].isEmpty());
        data.put("needComplete", profile[0].isEmpty() || profile[1].isEmpty());
        data.put("completeInfoTips", profile[0].isEmpty() || profile[1].isEmpty());
        reply.put("code", 0);
        reply.put("msg", "");
        reply.put("data", data);
        return reply;
    }
}
