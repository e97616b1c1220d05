/*
 * Read-only Map over an unmodifiable view of either a HashMap copy or the caller's map. Lookups
 * and the key, value and entry views forward to that view, while put, putAll, remove and clear
 * throw UnsupportedOperationException.
 */
package com.yy.mobile.model.collection;

import androidx.annotation.NonNull;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class ImmutableMap<K, V> implements Map<K, V> {

    private final Map<K, V> map;

    public ImmutableMap(@NonNull Map<K, V> map) {
        this(map, false);
    }

    /**
     * Copying into a HashMap drops any ordering of the source, such as a TreeMap's sorted keys.
     * Passing reuse true keeps the source map, its ordering and its later changes.
     */
    public ImmutableMap(@NonNull Map<K, V> map, boolean reuse) {
        this.map = Collections.unmodifiableMap(reuse ? map : new HashMap<K, V>(map));
    }

    @Deprecated
    @Override
    public void clear() {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean containsKey(Object key) {
        return map.containsKey(key);
    }

    @Override
    public boolean containsValue(Object value) {
        return map.containsValue(value);
    }

    @NonNull
    @Override
    public Set<Entry<K, V>> entrySet() {
        return map.entrySet();
    }

    @Override
    public V get(Object key) {
        return map.get(key);
    }

    @Override
    public boolean isEmpty() {
        return map.isEmpty();
    }

    @NonNull
    @Override
    public Set<K> keySet() {
        return map.keySet();
    }

    @Deprecated
    @Override
    public V put(K key, V value) {
        throw new UnsupportedOperationException();
    }

    @Deprecated
    @Override
    public void putAll(@NonNull Map<? extends K, ? extends V> map) {
        throw new UnsupportedOperationException();
    }

    @Deprecated
    @Override
    public V remove(Object key) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int size() {
        return map.size();
    }

    @NonNull
    @Override
    public Collection<V> values() {
        return map.values();
    }
}
