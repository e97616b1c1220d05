// Stand-in for the Sniper SDK utilities (com.yy.android.sniper), not available: a holder of a value that may
// be null (java.util.Optional is not on every supported Android level).
package com.yy.android.sniper.api.utils;

public final class CompatOptional<T> {
    private final T value;

    private CompatOptional(T value) {
        this.value = value;
    }

    public static <T> CompatOptional<T> ofNullable(T value) {
        return new CompatOptional<>(value);
    }

    public boolean isPresent() {
        return value != null;
    }

    public T get() {
        return value;
    }
}
