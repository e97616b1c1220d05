/*
 * Collects request parameters for the http stack in five separate maps by kind: plain strings,
 * file parts, string lists, byte-array parts and stream parts, plus a url and an encoding. Each
 * put method drops the call when the key or value is null, which ConcurrentHashMap would otherwise
 * reject with a NullPointerException, and a second put for the same key in the same map replaces
 * the first. Request builders read the live maps through the getters, so changes made through them
 * show up here.
 */
package com.yy.mobile.http;

import com.yy.mobile.http.form.content.InputStreamPart;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * RequestParams kept in maps; put and putTextParam are the same as putStringParam. Null keys or
 * values are ignored.
 */
public class DefaultRequestParams implements RequestParams {

    /**
     * Concurrent maps let parameters be added on one thread while another reads them; a key may
     * sit in more than one map at once, since each kind is kept apart.
     */
    private final Map<String, String> stringParams = new ConcurrentHashMap<>();
    private final Map<String, FilePart> fileParams = new ConcurrentHashMap<>();
    private final Map<String, List<String>> listParams = new ConcurrentHashMap<>();
    private final Map<String, ByteArrayFilePart> byteArrayParams = new ConcurrentHashMap<>();
    private final Map<String, InputStreamPart> streamParams = new ConcurrentHashMap<>();
    private String url;
    private String encoding = CHARSET_UTF8;

    public DefaultRequestParams() {
    }

    /**
     * A null encoding leaves the CHARSET_UTF8 default in place.
     */
    public DefaultRequestParams(String encoding) {
        if (encoding != null) {
            this.encoding = encoding;
        }
    }

    @Override
    public void put(String key, String value) {
        putStringParam(key, value);
    }

    @Override
    public Map<String, String> getStringParams() {
        return stringParams;
    }

    @Override
    public Map<String, FilePart> getFileParams() {
        return fileParams;
    }

    @Override
    public Map<String, List<String>> getListParams() {
        return listParams;
    }

    @Override
    public Map<String, ByteArrayFilePart> getByteArrayParams() {
        return byteArrayParams;
    }

    @Override
    public Map<String, InputStreamPart> getStreamParams() {
        return streamParams;
    }

    @Override
    public void putStringParam(String key, String value) {
        if (key != null && value != null) {
            stringParams.put(key, value);
        }
    }

    @Override
    public void putFile(String key, FilePart obj) {
        if (key != null && obj != null) {
            fileParams.put(key, obj);
        }
    }

    @Override
    public void putByteArray(String key, ByteArrayFilePart obj) {
        if (key != null && obj != null) {
            byteArrayParams.put(key, obj);
        }
    }

    @Override
    public void putStream(String key, InputStreamPart inStream) {
        if (key != null && inStream != null) {
            streamParams.put(key, inStream);
        }
    }

    @Override
    public void putList(String k, List<String> v) {
        if (k != null && v != null) {
            listParams.put(k, v);
        }
    }

    @Override
    public void putTextParam(String k, String v) {
        putStringParam(k, v);
    }

    @Override
    public void removeParam(String key) {
        // The key is dropped from all five maps; a null key throws NullPointerException from the
        // first ConcurrentHashMap.remove.
        stringParams.remove(key);
        fileParams.remove(key);
        listParams.remove(key);
        byteArrayParams.remove(key);
        streamParams.remove(key);
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String getEncoding() {
        return encoding;
    }

    @Override
    public String toString() {
        // Only the url, string and list parameters are printed; file, byte and stream parts are
        // left out.
        return "DefaultRequestParams{url=" + url + ", params=" + stringParams + ", lists=" + listParams + '}';
    }
}
