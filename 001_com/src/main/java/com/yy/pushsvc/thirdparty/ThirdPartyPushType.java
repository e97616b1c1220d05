/*
 * Maps push channel names to single-bit flags, so several channels can be combined into one int
 * with bitwise OR and tested with AND.
 */
package com.yy.pushsvc.thirdparty;

/**
 * Bit of each push channel as stored in the notification statistics.
 */
public final class ThirdPartyPushType {

    /**
     * Each constant is a distinct power of two, from 1 to 128; for example xiaomi and huawei
     * together make 2 | 4 = 6.
     */
    public static final int PUSH_TYPE_YY = 1;
    public static final int PUSH_TYPE_XIAOMI = 1 << 1;
    public static final int PUSH_TYPE_HUAWEI = 1 << 2;
    public static final int PUSH_TYPE_UMENG = 1 << 3;
    public static final int PUSH_TYPE_OPPO = 1 << 4;
    public static final int PUSH_TYPE_VIVO = 1 << 5;
    public static final int PUSH_TYPE_MEIZU = 1 << 6;
    public static final int PUSH_TYPE_HONOR = 1 << 7;

    private ThirdPartyPushType() {
    }

    /** The channel's bit, -1 for an unknown channel. */
    public static int channelToMask(String channel) {
        if (channel == null) {
            return -1;
        }
        // Matching ignores case: "HuaWei" lowers to "huawei" and returns 4.
        switch (channel.toLowerCase()) {
            case "yypush":
                return PUSH_TYPE_YY;
            case "xiaomi":
                return PUSH_TYPE_XIAOMI;
            case "huawei":
                return PUSH_TYPE_HUAWEI;
            case "umeng":
                return PUSH_TYPE_UMENG;
            case "oppo":
                return PUSH_TYPE_OPPO;
            case "vivo":
                return PUSH_TYPE_VIVO;
            case "meizu":
                return PUSH_TYPE_MEIZU;
            case "honor":
                return PUSH_TYPE_HONOR;
            default:
                // Null and unmatched names both give -1, which is not a power of two.
                return -1;
        }
    }
}
