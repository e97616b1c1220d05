/*
 * Holds the parts of an HTTP request's parameters in separate concurrent maps keyed by name:
 * single strings, multi-valued lists, file wrappers, file data and content bodies, plus one byte
 * payload, a cache controller and a charset. The add methods silently drop null keys or values.
 * buildPairs flattens only the string and list maps into key/value pairs, which getBodyString
 * URL-encodes into a form body. toString gives a readable dump in which file entries show as
 * placeholders.
 */
package com.yy.mobile.http;

import android.util.Pair;

import com.yy.mobile.http.form.content.ContentBody;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DefaultRequestParam implements RequestParam {

    protected String charset = "UTF-8";

    protected Map<String, String> stringParams;

    protected Map<String, FileWrapper> fileWrappers;

    protected Map<String, List<String>> listParams;

    protected Map<String, FileData> fileDatas;

    protected Map<String, ContentBody> contentBodies;

    protected ByteData byteData;

    protected CacheController cacheController;

    /**
     * Each map is a ConcurrentHashMap, which throws on null keys or values, so the null checks in
     * the add methods keep callers from hitting that exception.
     */
    public DefaultRequestParam() {
        this.stringParams = new ConcurrentHashMap<>();
        this.fileWrappers = new ConcurrentHashMap<>();
        this.listParams = new ConcurrentHashMap<>();
        this.fileDatas = new ConcurrentHashMap<>();
        this.contentBodies = new ConcurrentHashMap<>();
    }


    /**
     * Returns the live map, so changes a caller makes here show up in buildPairs, getBodyString
     * and toString.
     */
    @Override
    public Map<String, String> getStringParams() {
        return this.stringParams;
    }

    @Override
    public Map<String, FileWrapper> getFileWrappers() {
        return fileWrappers;
    }

    @Override
    public Map<String, List<String>> getListParams() {
        return this.listParams;
    }


    @Override
    public Map<String, FileData> getFileDatas() {
        return fileDatas;
    }

    @Override
    public Map<String, ContentBody> getContentBodies() {
        return contentBodies;
    }

    /**
     * A repeated key replaces the earlier value rather than adding a second one.
     */
    @Override
    public void addStringParam(String key, String value) {
        if (key != null && value != null) {
            this.stringParams.put(key, value);
        }
    }

    @Override
    public void addFileWrapper(String key, FileWrapper wrapper) {
        if (key != null && wrapper != null) {
            fileWrappers.put(key, wrapper);
        }
    }

    @Override
    public void addFileData(String key, FileData data) {
        if (key != null && data != null) {
            fileDatas.put(key, data);
        }
    }

    @Override
    public void addContentBody(String key, ContentBody sb) {
        if (key != null && sb != null) {
            contentBodies.put(key, sb);
        }
    }

    @Override
    public void setByteData(ByteData bd) {
        this.byteData = bd;
    }

    @Override
    public ByteData getByteData() {
        return byteData;
    }

    /**
     * Replaces any list already stored under the key. The list is kept by reference, so later
     * appends by setStringParam, or by the caller, land in it.
     */
    @Override
    public void addListParam(String key, List<String> values) {
        if (key != null && values != null) {
            this.listParams.put(key, values);
        }
    }

    /**
     * Appends to the list parameter instead of the string map. For example, setStringParam("id",
     * "1") followed by setStringParam("id", "2") yields two body pairs, id=1 and id=2.
     */
    @Override
    public void setStringParam(String key, String value) {
        if (key != null && value != null) {
            List<String> list = this.listParams.get(key);

            if (list == null) {
                list = new ArrayList<String>();
                addListParam(key, list);
            }

            list.add(value);
        }
    }

    /**
     * Only the string, file-wrapper and list maps are cleared for the key; fileDatas,
     * contentBodies and byteData keep their entries.
     */
    @Override
    public void removeParam(String key) {
        this.stringParams.remove(key);
        this.fileWrappers.remove(key);
        this.listParams.remove(key);
    }

    @Override
    public void setCacheController(CacheController cacheController) {
        this.cacheController = cacheController;
    }

    @Override
    public CacheController getCacheController() {
        return this.cacheController;
    }

    /**
     * Sections appear in a fixed order: strings, then file wrappers as FILE, file data as
     * FILEDATA, then each list value as its own key=value. Within a section, order follows the
     * map's iteration order. Values are not URL-encoded, and content bodies are left out.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();

        for (Map.Entry<String, String> entry : this.stringParams.entrySet()) {
            if (sb.length() > 0) {
                sb.append("&");
            }

            sb.append(entry.getKey());
            sb.append("=");
            sb.append(entry.getValue());
        }

        for (Map.Entry<String, FileWrapper> entry : this.fileWrappers.entrySet()) {
            if (sb.length() > 0) {
                sb.append("&");
            }

            sb.append(entry.getKey());
            sb.append("=");
            sb.append("FILE");
        }

        for (Map.Entry<String, FileData> entry : this.fileDatas.entrySet()) {
            if (sb.length() > 0) {
                sb.append("&");
            }

            sb.append(entry.getKey());
            sb.append("=");
            sb.append("FILEDATA");
        }

        for (Map.Entry<String, List<String>> entry : this.listParams.entrySet()) {
            if (sb.length() > 0) {
                sb.append("&");
            }

            List<String> list = entry.getValue();
            for (int i = 0; i < list.size(); i++) {
                if (i != 0) {
                    sb.append("&");
                }

                sb.append(entry.getKey());
                sb.append("=");
                sb.append(list.get(i));
            }

        }

        return sb.toString();
    }

    /**
     * Only string and list parameters become pairs, with strings first and then one pair per list
     * value. Files, content bodies and byteData are not part of this form-style body.
     */
    protected List<Pair<String, String>> buildPairs() {
        List<Pair<String, String>> pairs = new LinkedList<Pair<String, String>>();
        for (Map.Entry<String, String> entry : getStringParams().entrySet()) {
            pairs.add(new Pair<String, String>(entry.getKey(), entry.getValue()));
        }

        for (Map.Entry<String, List<String>> entry : getListParams().entrySet()) {
            for (String value : entry.getValue()) {
                pairs.add(new Pair<String, String>(entry.getKey(), value));

            }
        }

        return pairs;
    }

    /**
     * Builds key=value pairs joined by "&", encoding both the key and the value with the
     * single-argument URLEncoder.encode. For example, {"a b": "c&d"} gives "a+b=c%26d". No
     * parameters gives "".
     */
    @Override
    public String getBodyString() {
        String params = "";
        for (Pair<String, String> pair : buildPairs()) {
            // An empty accumulator marks the first pair, which gets no leading "&".
            if (params.equals("")) {
                params += URLEncoder.encode(pair.first) + "=" + URLEncoder.encode(pair.second);
            } else {
                params += "&" + URLEncoder.encode(pair.first) + "=" + URLEncoder.encode(pair.second);
            }
        }
        return params;
    }

    @Override
    public void setCharset(String charset) {
        this.charset = charset;
    }

    @Override
    public String getCharset() {
        return charset;
    }
}
