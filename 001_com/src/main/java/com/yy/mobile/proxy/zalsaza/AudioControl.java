/*
 * Declares the mute query and the mute and unmute operations on audio.
 */
package com.yy.mobile.proxy.zalsaza;

public interface AudioControl {

    boolean isAudioMute();

    void muteAudio();

    void unMuteAudio();
}
