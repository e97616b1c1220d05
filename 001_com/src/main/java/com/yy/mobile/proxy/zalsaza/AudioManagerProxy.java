/*
 * Forwards audio mute calls to one implementation injected at runtime, exposed through a single
 * shared instance. Until injectProxy supplies a target, every call only logs an error, and
 * isAudioMute reports false.
 */
package com.yy.mobile.proxy.zalsaza;

import com.yy.mobile.util.log.Logger;

public class AudioManagerProxy implements AudioControl {

    private static final String TAG = "AudioManagerProxy";

    private AudioManagerProxy() {

    }

    public static AudioManagerProxy getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Holder idiom: INSTANCE is built the first time getInstance touches this nested class, and
     * the JVM runs that class initialization only once.
     */
    private static class SingletonHolder {
        private static final AudioManagerProxy INSTANCE = new AudioManagerProxy();
    }

    private AudioControl proxy;

    /**
     * Replaces any earlier target; passing null sends every later call back to the logged no-op
     * path.
     */
    public void injectProxy(AudioControl proxy) {
        Logger.info(TAG, "injectProxy called with: proxy = " + proxy);
        this.proxy = proxy;
    }

    @Override
    public boolean isAudioMute() {
        if (proxy != null) {
            Logger.info(TAG, "isAudioMute called");
            return proxy.isAudioMute();
        }
        Logger.error(TAG, "isAudioMute failed, proxy is null, return false");
        return false;
    }

    @Override
    public void muteAudio() {
        if (proxy != null) {
            Logger.info(TAG, "muteAudio called");
            proxy.muteAudio();
        } else {
            Logger.error(TAG, "muteAudio failed, proxy is null");
        }
    }

    @Override
    public void unMuteAudio() {
        if (proxy != null) {
            Logger.info(TAG, "unMuteAudio called");
            proxy.unMuteAudio();
        } else {
            Logger.error(TAG, "unMuteAudio failed, proxy is null");
        }
    }
}
