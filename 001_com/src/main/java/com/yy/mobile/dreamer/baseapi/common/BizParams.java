package com.yy.mobile.dreamer.baseapi.common;

/**
 * Where the user entered a channel (room) from, as the channel reads it from the "channel_biz" extra.
 */
public final class BizParams {
    private static final BizParams INSTANCE = new BizParams();

    private BizParams() {
    }

    public static BizParams getInstance() {
        return INSTANCE;
    }

    public static BizParams getChannelEnterSource() {
        return INSTANCE;
    }

    public String fromHome() {
        return "home";
    }
}
