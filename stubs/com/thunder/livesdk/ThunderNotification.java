// Stand-in for the Thunder RTC SDK's notification holders (com.thunder.livesdk), which are not
// available: RoomStats with the fields the live kit copies.
package com.thunder.livesdk;

public class ThunderNotification {
    public static class RoomStats {
        public int totalDuration;
        public int txBitrate;
        public int rxBitrate;
        public int txBytes;
        public int rxBytes;
        public int txAudioBytes;
        public int rxAudioBytes;
        public int txVideoBytes;
        public int rxVideoBytes;
        public int txAudioBitrate;
        public int rxAudioBitrate;
        public int txVideoBitrate;
        public int rxVideoBitrate;
        public int lastmileDelay;
        public int txPacketLossRate;
        public int rxPacketLossRate;
        public int serverIpType;
        public int localIpStack;
    }
}
