// Stands in for the app's back-end servers (room info, followed rooms and anchors, welfare tasks, update check,
// file downloads, the config center, fate lists, profile completion, live-kit requests, feedback uploads) and for the signalling server behind the smart-protocol (YYP) channel, none of which can be
// reached here: one HTTP server on loopback (JDK com.sun.net.httpserver) keeping its data in memory.
// start() starts it and points the app's own settings (test environment) at it; stop() points them back.
package appserver;

import com.duowan.appupdatelib.utils.UriProvider;
import com.example.configcenter.Publess;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.yy.core.consts.Env;
import com.yy.core.yyp.smart.ApiExecutor;
import com.yy.core.yyp.smart.ApiRequest;
import com.yy.core.yyp.smart.HttpSmartTransport;
import com.yy.mobile.dreamer.baseapi.common.BizParamHolder;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import config.RoomInfoUrls;
import tv.athena.feedback.FeedbackUploadService;

public final class AppServer {

    /** One endpoint: the query (and JSON body, if any) in, the reply object out. */
    interface Handler {
        Object handle(Map<String, String> query, JsonObject body);
    }

    private static final Gson GSON = new Gson();
    private static final Map<String, Handler> ROUTES = new HashMap<>();
    private static HttpServer server;
    private static String base;
    private static Object[] replaced;

    // Rooms that are live: sid, ssid, anchor uid, title, online count, room id, live id, video id.
    private static final Object[][] ROOMS = {
            {1001L, 1001L, 50001L, "Evening songs", 320L, "bd-1001", "live-1001", "v-1001"},
            {1002L, 2002L, 50002L, "Game night", 150L, "bd-1002", "live-1002", "v-1002"},
            {1003L, 1003L, 50003L, "Chat corner", 42L, "bd-1003", "live-1003", "v-1003"},
    };
    // Anchors by uid, with their nicknames; those without a row in ROOMS are offline.
    private static final Map<Long, String> ANCHORS = new LinkedHashMap<>();
    private static final Set<Long> FOLLOWED = new LinkedHashSet<>();
    // Welfare countdown tasks: goal in seconds per task id, and the seconds counted so far per started task.
    private static final Map<Long, Long> TASK_GOALS = new HashMap<>();
    private static final Map<String, Long> TASK_PROGRESS = new LinkedHashMap<>();
    // The released version and the file its package is downloaded from.
    private static final String[] RELEASE = {"2.1.0", "app-2.1.0.apk"};
    private static final Map<String, byte[]> FILES = new HashMap<>();

    static {
        ANCHORS.put(50001L, "Lin");
        ANCHORS.put(50002L, "Kai");
        ANCHORS.put(50003L, "Mei");
        ANCHORS.put(50004L, "Yun");
        TASK_GOALS.put(7L, 30L);
        TASK_GOALS.put(8L, 60L);
        FILES.put(RELEASE[1], "PK\u0003\u0004 release 2.1.0".getBytes(StandardCharsets.UTF_8));
        ROUTES.put("/client/room_info", AppServer::roomInfo);
        ROUTES.put("/web/dreamer/room/follow/internal/live/list", AppServer::followedRooms);
        ROUTES.put("/web/dreamer/room/follow/internal/live/count", AppServer::followedCount);
        ROUTES.put("/web/dreamer/subscribe/anchor/list", AppServer::subscribedAnchors);
        ROUTES.put("/yyp/6188/2030", AppServer::subscribeAnchor);
        ROUTES.put("/web/welfaretask/internal/startCountDownTask", (q, b) -> countDown(q, false));
        ROUTES.put("/web/welfaretask/internal/reportCountDownProgress", (q, b) -> countDown(q, true));
        LiveRoutes.register(ROUTES);
        LoginRoutes.register(ROUTES);
        FateRoutes.register(ROUTES);
        ConfigRoutes.register(ROUTES);
        BosRoutes.register(ROUTES);
        ReportRoutes.register(ROUTES);
        FeedbackRoutes.register(ROUTES);
        FunctionZoneRoutes.register(ROUTES);
    }

    private AppServer() {
    }

    /** Starts the server (unless it runs) and points the app's settings at it; returns its base URL. */
    public static synchronized String start() {
        if (server == null) {
            try {
                server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
                server.createContext("/", AppServer::dispatch);
                server.start();
                base = "http://127.0.0.1:" + server.getAddress().getPort();
            } catch (IOException e) {
                throw new IllegalStateException("app server did not start", e);
            }
            replaced = new Object[]{Env.getInstance().getUriSetting(), BizParamHolder.getTestHost(),
                    RoomInfoUrls.getClientRoomInfoUrl(), ApiExecutor.getTransport(), Publess.server,
                    UriProvider.getTestBaseUrl(), FeedbackUploadService.server};
        }
        Publess.server = base;
        Env.getInstance().setUriSetting(Env.UriSetting.Test);
        BizParamHolder.setTestHost(base);
        RoomInfoUrls.setClientRoomInfoUrl(base + "/client/room_info?topSid=%d&subSid=%d");
        ApiExecutor.setTransport(new HttpSmartTransport(base));
        tv.athena.live.streambase.services.ServiceChannel.setTransport(new tv.athena.live.streambase.services.HttpServiceTransport(base));
        UriProvider.setTestBaseUrl(base);
        FeedbackUploadService.server = base;
        return base;
    }

    /**
     * Stops the server and gives the app back the settings start() replaced. The server is stopped outside the lock:
     * its stop waits for the thread that runs the handlers, which may be waiting for that lock.
     */
    @SuppressWarnings("unchecked")
    public static void stop() {
        HttpServer running;
        synchronized (AppServer.class) {
            running = server;
            if (server == null) {
                return;
            }
            server = null;
            Env.getInstance().setUriSetting((Env.UriSetting) replaced[0]);
            BizParamHolder.setTestHost((String) replaced[1]);
            RoomInfoUrls.setClientRoomInfoUrl((String) replaced[2]);
            ApiExecutor.setTransport((kotlin.jvm.functions.Function1<ApiRequest, io.reactivex.Observable<Object>>) replaced[3]);
            Publess.server = (String) replaced[4];
            UriProvider.setTestBaseUrl((String) replaced[5]);
            FeedbackUploadService.server = (String) replaced[6];
            tv.athena.live.streambase.services.ServiceChannel.setTransport(null);
        }
        running.stop(0);
    }

    private static void dispatch(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        byte[] reply;
        int status = 200;
        if (path.startsWith("/files/") && FILES.containsKey(path.substring(7))) {
            reply = FILES.get(path.substring(7));
        } else if (path.startsWith("/api/check/") && path.endsWith("/check4update")) {
            reply = GSON.toJson(checkUpdate(query.get("sourceVersion"))).getBytes(StandardCharsets.UTF_8);
        } else if (ROUTES.containsKey(path)) {
            JsonObject body = null;
            try (InputStream in = exchange.getRequestBody()) {
                String text = new String(readAll(in), StandardCharsets.UTF_8);
                if (!text.isEmpty()) {
                    body = JsonParser.parseString(text).getAsJsonObject();
                }
            }
            Object answer;
            synchronized (AppServer.class) {
                answer = ROUTES.get(path).handle(query, body);
            }
            reply = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        } else {
            status = 404;
            reply = ("no endpoint " + path).getBytes(StandardCharsets.UTF_8);
        }
        exchange.sendResponseHeaders(status, reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static Map<String, Object> reply(int result, String msg, Object data) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("result", result);
        map.put("msg", msg);
        map.put("data", data);
        return map;
    }

    private static long number(String value, long fallback) {
        try {
            return value == null ? fallback : Long.parseLong(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static Object[] room(long sid) {
        for (Object[] room : ROOMS) {
            if ((Long) room[0] == sid) {
                return room;
            }
        }
        return null;
    }

    private static Object roomInfo(Map<String, String> query, JsonObject body) {
        Object[] room = room(number(query.get("topSid"), 0));
        if (room == null || (Long) room[1] != number(query.get("subSid"), (Long) room[1])) {
            return reply(404, "no such channel", null);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("bdRoomId", room[5]);
        data.put("liveId", room[6]);
        data.put("bizExtInfo", "{\"vid\":\"" + room[7] + "\"}");
        return reply(0, "ok", data);
    }

    private static List<Map<String, Object>> followedLiveRooms() {
        List<Map<String, Object>> rooms = new ArrayList<>();
        for (long anchor : FOLLOWED) {
            for (Object[] room : ROOMS) {
                if ((Long) room[2] == anchor) {
                    Map<String, Object> entity = new LinkedHashMap<>();
                    entity.put("sid", room[0]);
                    entity.put("ssid", room[1]);
                    entity.put("liveUserId", room[2]);
                    entity.put("title", room[3]);
                    entity.put("onlineCount", room[4]);
                    entity.put("followId", anchor);
                    rooms.add(entity);
                }
            }
        }
        return rooms;
    }

    private static Object followedRooms(Map<String, String> query, JsonObject body) {
        List<Map<String, Object>> rooms = followedLiveRooms();
        int limit = (int) Math.min(rooms.size(), Math.max(0, number(query.get("limit"), 100)));
        return reply(0, "ok", rooms.subList(0, limit));
    }

    private static Object followedCount(Map<String, String> query, JsonObject body) {
        Map<String, Object> count = new HashMap<>();
        count.put("count", followedLiveRooms().size());
        return reply(0, "ok", count);
    }

    // Smart protocol 6188/2030: the user subscribes to (follows) an anchor.
    private static Object subscribeAnchor(Map<String, String> query, JsonObject body) {
        long anchor = body != null && body.has("anchorUid") ? body.get("anchorUid").getAsLong() : 0;
        if (!ANCHORS.containsKey(anchor)) {
            return reply(1, "no such anchor", null);
        }
        FOLLOWED.add(anchor);
        return reply(0, "ok", null);
    }

    // The subscribed anchors, each with the room it is live in (sid 0 when offline), and how many are live.
    private static Object subscribedAnchors(Map<String, String> query, JsonObject body) {
        List<Map<String, Object>> list = new ArrayList<>();
        int online = 0;
        for (long anchor : FOLLOWED) {
            Object[] live = null;
            for (Object[] room : ROOMS) {
                live = (Long) room[2] == anchor ? room : live;
            }
            online += live == null ? 0 : 1;
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("uid", anchor);
            item.put("nick", ANCHORS.get(anchor));
            item.put("avatar", "");
            item.put("sid", live == null ? 0L : live[0]);
            item.put("ssid", live == null ? 0L : live[1]);
            item.put("psu", live == null ? 0 : 1);
            list.add(item);
        }
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("status", 0);
        map.put("msg", "ok");
        map.put("total", list.size());
        map.put("onlineCount", online);
        map.put("list", list);
        return map;
    }

    // Starts a countdown task, or adds the reported seconds to a started one (up to the task's goal).
    private static Object countDown(Map<String, String> query, boolean report) {
        long taskId = number(query.get("taskId"), -1);
        long taskType = number(query.get("taskType"), 0);
        Long goal = TASK_GOALS.get(taskId);
        if (goal == null) {
            return reply(1, "no such task", null);
        }
        String key = taskId + "/" + taskType;
        if (report && !TASK_PROGRESS.containsKey(key)) {
            return reply(2, "task not started", null);
        }
        long progress = TASK_PROGRESS.getOrDefault(key, 0L);
        if (report) {
            progress = Math.min(goal, progress + Math.max(0, number(query.get("seconds"), 0)));
        }
        TASK_PROGRESS.put(key, progress);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("serverTime", System.currentTimeMillis());
        data.put("taskType", taskType);
        data.put("taskGoal", goal);
        data.put("taskProgress", progress);
        data.put("bgImg", "");
        return reply(0, "ok", data);
    }

    // Update check: offers the released version when the version the app sends is older.
    private static Map<String, Object> checkUpdate(String sourceVersion) {
        Map<String, Object> map = new LinkedHashMap<>();
        String[] release = RELEASE;
        if (compareVersions(sourceVersion, release[0]) >= 0) {
            map.put("code", 1);
            map.put("message", "up to date");
            return map;
        }
        byte[] file = FILES.get(release[1]);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("ruleId", 1);
        data.put("targetVersion", release[0]);
        data.put("apkUri", base + "/files/" + release[1]);
        data.put("hash", md5(file));
        data.put("discription", "Version " + release[0]);
        map.put("code", 0);
        map.put("data", data);
        return map;
    }

    private static int compareVersions(String a, String b) {
        String[] x = a == null ? new String[0] : a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long d = (i < x.length ? number(x[i], 0) : 0) - (i < y.length ? number(y[i], 0) : 0);
            if (d != 0) {
                return d < 0 ? -1 : 1;
            }
        }
        return 0;
    }

    static String md5(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : java.security.MessageDigest.getInstance("MD5").digest(bytes)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
