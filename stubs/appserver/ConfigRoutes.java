// Stands in for the app's config servers (part of AppServer): the config center's configs that the config
// core (com.yy.mobile.config.ZWConfigCore) pulls, as "<bssCode>/<name>" -> property -> raw JSON value, at
// /publess/<bssCode>/<name>, and the by-key config query (ConfigApi) at /config/query?keys=a,b, which
// answers the value of each requested key that is set. The data is kept in memory.
package appserver;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

final class ConfigRoutes {

    private static final Map<String, Map<String, String>> CONFIGS = new HashMap<>();
    private static final Map<String, String> VALUES = new HashMap<>();

    private ConfigRoutes() {
    }

    private static void config(String key, String property, String json) {
        CONFIGS.computeIfAbsent(key, k -> new HashMap<>()).put(property, json);
    }

    static void register(Map<String, AppServer.Handler> routes) {
        config("dreamer/VoiceNobleConfig", "voicenobleconfig", "{\"enable\":1}");
        config("dreamer/ZWSwitchConfig", "switch_config",
                "{\"isSimulatorGlideIgnoreCertificate\":true,\"classVerifyOpt\":true,\"isUseGlideWebImage\":true}");
        config("dreamer/ZWAuditConfig", "audit_config", "{\"auditSwitch\":false,\"isUseNickAvatarAudited\":true}");
        config("dreamer/DomainConfig", "domain_config",
                "{\"enable\":true,\"http\":{\"enable\":false},\"webview\":{\"enable\":true}}");
        config("dreamer/app_quality_control", "app_quality_control",
                "{\"activitySizeConfig\":[{\"activityName\":\"com.yy.dreamer.splash.webview.PrivacyDetailActivity\",\"maxSize\":2,"
                        + "\"maxTips\":\"too many pages open\"}]}");
        config("dreamer/HomePluginSwitchConfig", "home_plugin_switch_config", "{\"momentTabSwitch\":true}");
        // the home tabs in the order the home page shows them: category id (11: meet-up, 2: entertainment) and an
        // optional title (none: the app's own)
        config("dreamer/home_top_tab_config", "home_top_tab_config", "[{\"id\":11,\"title\":\"Meet\"},{\"id\":2}]");
        VALUES.put("ent_announce_content_default", "Welcome! Please keep the room friendly.");
        VALUES.put("im_tips", "Do not share personal details with strangers.");
        for (String key : CONFIGS.keySet()) {
            routes.put("/publess/" + key, (query, body) -> CONFIGS.get(key));
        }
        routes.put("/config/query", (query, body) -> query(query.get("keys")));
    }

    private static Map<String, Object> query(String keys) {
        Map<String, String> data = new LinkedHashMap<>();
        for (String key : keys == null ? new String[0] : keys.split(",")) {
            if (VALUES.containsKey(key)) {
                data.put(key, VALUES.get(key));
            }
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", keys == null ? 1 : 0);
        answer.put("message", keys == null ? "no keys" : "ok");
        answer.put("data", data);
        return answer;
    }
}
