package com.garvato.core.channel.slipchannel;

/**
 * Parameters of the slide-to-switch-channel list, set through ISlipChannelCore.updateSlipParam.
 */
public class SlipParam {
}
