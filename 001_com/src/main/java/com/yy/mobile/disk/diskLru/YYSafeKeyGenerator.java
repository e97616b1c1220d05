package com.yy.mobile.disk.diskLru;

import com.google.gson.JsonObject;

/**
 * File-name-safe cache keys (the key's MD5) and the JSON kept with each entry.
 */
public class YYSafeKeyGenerator {

    public String getSafeKey(GiftKey key) {
        return key.getHashKey();
    }

    public String getJsonData(GiftKey key) {
        JsonObject json = new JsonObject();
        json.addProperty("key", key.getKey());
        json.addProperty("hashKey", key.getHashKey());
        return json.toString();
    }
}
