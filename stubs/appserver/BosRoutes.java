// Stands in for the object-storage (BOS) service the upload SDK talks to: multipart uploads held in memory
// (initiate, parts, list, complete, abort) and the objects they complete, read back by bucket and key.
// Part and object ETags are the MD5 of their bytes; object bytes travel base64 in the JSON bodies.
package appserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class BosRoutes {
    // uploadId -> {bucket, key, contentType}; its parts by number -> bytes.
    private static final Map<String, String[]> UPLOADS = new HashMap<>();
    private static final Map<String, TreeMap<Integer, byte[]>> PARTS = new HashMap<>();
    // "<bucket>/<key>" -> {bytes, contentType}
    private static final Map<String, Object[]> OBJECTS = new HashMap<>();
    private static int nextUpload = 1;

    private BosRoutes() {
    }

    static void register(Map<String, AppServer.Handler> routes) {
        routes.put("/bos/initiate", (q, b) -> {
            // Upload ids come from a counter that lasts for the life of the process, unlike the
            // random ids the BOS service hands out.
            String id = "upload-" + nextUpload++;
            UPLOADS.put(id, new String[]{text(b, "bucket"), text(b, "key"), text(b, "contentType")});
            PARTS.put(id, new TreeMap<>());
            return answer("uploadId", id);
        });
        routes.put("/bos/part", (q, b) -> {
            TreeMap<Integer, byte[]> parts = PARTS.get(text(b, "uploadId"));
            if (parts == null) {
                return error(404, "NoSuchUpload");
            }
            byte[] data = Base64.getDecoder().decode(text(b, "data"));
            parts.put(b.get("partNumber").getAsInt(), data);
            return answer("eTag", AppServer.md5(data));
        });
        routes.put("/bos/parts", (q, b) -> {
            TreeMap<Integer, byte[]> parts = PARTS.get(q.get("uploadId"));
            if (parts == null) {
                return error(404, "NoSuchUpload");
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map.Entry<Integer, byte[]> part : parts.entrySet()) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("partNumber", part.getKey());
                item.put("eTag", AppServer.md5(part.getValue()));
                list.add(item);
            }
            return answer("parts", list);
        });
        routes.put("/bos/complete", BosRoutes::complete);
        routes.put("/bos/abort", (q, b) -> {
            UPLOADS.remove(q.get("uploadId"));
            return PARTS.remove(q.get("uploadId")) == null ? error(404, "NoSuchUpload") : answer("aborted", true);
        });
        routes.put("/bos/object", (q, b) -> {
            Object[] object = OBJECTS.get(q.get("bucket") + "/" + q.get("key"));
            if (object == null) {
                return error(404, "NoSuchKey");
            }
            Map<String, Object> map = answer("data", Base64.getEncoder().encodeToString((byte[]) object[0]));
            map.put("eTag", AppServer.md5((byte[]) object[0]));
            map.put("contentLength", ((byte[]) object[0]).length);
            map.put("contentType", object[1]);
            return map;
        });
    }

    // Joins the listed parts in number order into the object; every listed part must be held with its ETag.
    private static Object complete(Map<String, String> query, JsonObject body) {
        String id = text(body, "uploadId");
        String[] upload = UPLOADS.get(id);
        if (upload == null) {
            return error(404, "NoSuchUpload");
        }
        TreeMap<Integer, String> listed = new TreeMap<>();
        for (JsonElement part : body.getAsJsonArray("parts")) {
            listed.put(part.getAsJsonObject().get("partNumber").getAsInt(), text(part.getAsJsonObject(), "eTag"));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Map.Entry<Integer, String> part : listed.entrySet()) {
            byte[] data = PARTS.get(id).get(part.getKey());
            if (data == null || !AppServer.md5(data).equals(part.getValue())) {
                return error(400, "InvalidPart");
            }
            out.write(data, 0, data.length);
        }
        UPLOADS.remove(id);
        PARTS.remove(id);
        String type = text(body, "contentType") != null ? text(body, "contentType") : upload[2];
        // An object already under the same bucket and key is replaced. The bucket is never checked
        // to exist, where the BOS service answers NoSuchBucket for an unknown one.
        OBJECTS.put(upload[0] + "/" + upload[1], new Object[]{out.toByteArray(), type});
        return answer("eTag", AppServer.md5(out.toByteArray()));
    }

    private static String text(JsonObject body, String name) {
        return body != null && body.has(name) && !body.get(name).isJsonNull() ? body.get(name).getAsString() : null;
    }

    private static Map<String, Object> answer(String name, Object value) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put(name, value);
        return map;
    }

    private static Map<String, Object> error(int status, String code) {
        Map<String, Object> map = answer("status", status);
        map.put("code", code);
        return map;
    }
}
