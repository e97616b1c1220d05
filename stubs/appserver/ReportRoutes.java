// Stands in for the update server's result report (/api/result/<appId>/report, app id "dreamer"): keeps each
// reported result (code, rule, versions, user) in memory, in arrival order, and answers how many it holds.
package appserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ReportRoutes {
    private static final List<Map<String, String>> RESULTS = new ArrayList<>();

    private ReportRoutes() {
    }

    static void register(Map<String, AppServer.Handler> routes) {
        routes.put("/api/result/dreamer/report", (query, body) -> {
            RESULTS.add(new LinkedHashMap<>(query));
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("code", 0);
            answer.put("count", RESULTS.size());
            return answer;
        });
    }

    /** The update results reported so far, each as the query it came with. */
    public static List<Map<String, String>> updateResults() {
        synchronized (AppServer.class) {
            return new ArrayList<>(RESULTS);
        }
    }
}
