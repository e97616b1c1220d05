// Stand-in for the transvod VOD player core's quality monitor (com.yy.transvod.player.core; player core absent):
// only sums the received video bytes.
package com.yy.transvod.player.core;

public class QualityMonitor {
    private long receivedVideoBytes;

    public synchronized void addReceiveVideoDataSizeInCycle(int size) {
        receivedVideoBytes += size;
    }
}
