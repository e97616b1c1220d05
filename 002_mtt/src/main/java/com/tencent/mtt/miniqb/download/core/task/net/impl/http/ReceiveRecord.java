package com.tencent.mtt.miniqb.download.core.task.net.impl.http;

/** One received chunk of a download: its size in bytes and when it arrived (ms). */
public class ReceiveRecord {
    public final long dataSize;
    public final long receiveTime;

    public ReceiveRecord(long dataSize, long receiveTime) {
        this.dataSize = dataSize;
        this.receiveTime = receiveTime;
    }
}
