// Stand-in for the signalling SDK's parameter holder (voice quality setting).
package com.bratevik.api.param;

public class SDKParam {
    public static class VoiceQC {
        public static int quality = 0;
    }
}
