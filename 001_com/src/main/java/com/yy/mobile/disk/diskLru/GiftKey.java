/*
 * A cache key exposed as a raw string and a hashed form.
 */
package com.yy.mobile.disk.diskLru;

public interface GiftKey {
    String getHashKey();

    String getKey();
}
