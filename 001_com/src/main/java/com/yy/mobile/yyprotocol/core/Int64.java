/*
 * Wraps a long so that it compares and hashes by value; toString gives the plain decimal number.
 */
package com.yy.mobile.yyprotocol.core;

/**
 * A signed 64-bit protocol value; equal values are equal keys (NotifyState.notifyInfoMap).
 */
public class Int64 {

    private final long value;

    public Int64(long value) {
        this.value = value;
    }

    public long longValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Int64 && ((Int64) o).value == value;
    }

    @Override
    public int hashCode() {
        // Folds the upper 32 bits into the lower ones with XOR, the same formula as Long.hashCode.
        return (int) (value ^ (value >>> 32));
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
