/*
 * Wraps a raw key string and derives its hash on demand as the MD5 string of that key, caching it
 * in hashKey.
 */
package com.yy.mobile.disk.diskLru;

import android.text.TextUtils;

import com.yy.mobile.util.MD5Utils;

public class DefaultGiftKey implements GiftKey {

    public String hashKey;
    public String key;

    public DefaultGiftKey(String key) {
        this.key = key;
    }

    @Override
    public String getHashKey() {
        // An empty or null key skips hashing and returns hashKey unchanged, which may be null.
        if(TextUtils.isEmpty(hashKey)) {
            if(!TextUtils.isEmpty(key)) {
                hashKey = MD5Utils.getMD5String(key);
            }
        }
        return hashKey;
    }

    @Override
    public String getKey() {
        return key;
    }
}
