package com.garvato.core.channel;

/**
 * Whether the user is in a live channel (kept in the app state, YYState.channelState).
 */
public enum ChannelState {
    No_Channel,
    In_Channel
}
