package com.yy.mobile.util;

import android.content.Context;

/**
 * The app's distribution channel, as supplied by the ChannelGetter the app sets at start.
 */
public final class ChannelUtil {

    public static final String DEFAULT_CHANNEL = "official";

    /** Supplies the channel name. */
    public interface ChannelGetter {
        String getChannel(Context context);
    }

    private static volatile ChannelGetter sChannelGetter;

    private ChannelUtil() {
    }

    public static void setChannelGetter(ChannelGetter getter) {
        sChannelGetter = getter;
    }

    /** The getter's channel, or DEFAULT_CHANNEL when none is set or it gives nothing. */
    public static String getChannel(Context context) {
        ChannelGetter getter = sChannelGetter;
        String channel = getter == null ? null : getter.getChannel(context);
        return channel == null || channel.isEmpty() ? DEFAULT_CHANNEL : channel;
    }
}
