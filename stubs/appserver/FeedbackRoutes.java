// Stands in for the feedback service's log-report tasks (/feedback/reportTask?appId&uid&hdid): the tasks the
// service holds for users, by app id and uid, kept in memory; a user without one gets task id 0. It also takes
// the feedback reports uploaded with their images and log files (/feedback/logUpload, JSON) and keeps them.
package appserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class FeedbackRoutes {
    // "<appId>/<uid>" -> id of the log-report task waiting for that user
    private static final Map<String, Long> TASKS = new HashMap<>();

    static {
        TASKS.put("dreamer/50001", 3101L);
        TASKS.put("dreamer/60003", 3102L);
    }

    // the feedback reports uploaded, in order
    private static final List<JsonObject> UPLOADS = new ArrayList<>();

    private FeedbackRoutes() {
    }

    static void register(Map<String, AppServer.Handler> routes) {
        routes.put("/feedback/reportTask", (query, body) -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("taskId", TASKS.getOrDefault(query.get("appId") + "/" + query.get("uid"), 0L));
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("code", query.get("uid") == null ? 1 : 0);
            answer.put("data", data);
            return answer;
        });
        routes.put("/feedback/logUpload", (query, body) -> {
            Map<String, Object> answer = new LinkedHashMap<>();
            boolean ok = body != null && body.has("appId") && !body.get("appId").getAsString().isEmpty()
                    && body.has("feedbackMsg");
            if (ok) {
                UPLOADS.add(body);
                answer.put("data", UPLOADS.size());
            }
            answer.put("code", ok ? 0 : 1);
            answer.put("msg", ok ? "ok" : "no appId or message");
            return answer;
        });
    }

    /** The feedback reports uploaded so far, in arrival order. */
    public static List<JsonObject> uploads() {
        synchronized (AppServer.class) {
            return new ArrayList<>(UPLOADS);
        }
    }
}
