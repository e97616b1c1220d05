// Stand-in for the signalling SDK's integer helper.
package com.bratevik.api.utils;

public class IntegerUtil {
    public static long getUnsignedInt(int value) {
        return value & 0xFFFFFFFFL;
    }
}
