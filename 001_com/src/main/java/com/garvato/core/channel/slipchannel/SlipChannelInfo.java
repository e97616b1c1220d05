package com.garvato.core.channel.slipchannel;

/**
 * One channel of the slide-to-switch-channel list.
 */
public class SlipChannelInfo {
}
