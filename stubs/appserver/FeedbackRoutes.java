// Stands in for the feedback service's log-report tasks (/feedback/reportTask?appId&uid&hdid): the tasks the
// service holds for users, by app id and uid, kept in memory; a user without one gets task id 0.
package appserver;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

final class FeedbackRoutes {
    // "<appId>/<uid>" -> id of the log-report task waiting for that user
    private static final Map<String, Long> TASKS = new HashMap<>();

    static {
        TASKS.put("dreamer/50001", 3101L);
        TASKS.put("dreamer/60003", 3102L);
    }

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
    }
}
