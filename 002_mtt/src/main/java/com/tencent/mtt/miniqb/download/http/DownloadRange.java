package com.tencent.mtt.miniqb.download.http;

/**
 * One byte range of a download: from startPos to endPos inclusive (-1 = to the end of the file),
 * with the bytes received so far and the pool that writes them.
 */
public class DownloadRange {
    public final int id;
    private final long startPos;
    private volatile long endPos;
    private volatile long downloadedSize;
    private final BufferPool bufferPool;

    public DownloadRange(int id, long startPos, long endPos, long downloadedSize, BufferPool bufferPool) {
        this.id = id;
        this.startPos = startPos;
        this.endPos = endPos;
        this.downloadedSize = downloadedSize;
        this.bufferPool = bufferPool;
    }

    public BufferPool getBufferPool() {
        return bufferPool;
    }

    /** The next byte to fetch. */
    public long getCurrentPos() {
        return startPos + downloadedSize;
    }

    public long getEndPos() {
        return endPos;
    }

    public void setEndPos(long endPos) {
        this.endPos = endPos;
    }

    public long getTargetEnd() {
        return endPos;
    }

    public long getDownloadedSize() {
        return downloadedSize;
    }

    public void setDownloadedSize(long size) {
        downloadedSize = size;
    }

    public void addDownloadedSize(long len) {
        downloadedSize += len;
    }

    /** Every byte up to a known end has arrived. */
    public boolean isComplete() {
        return endPos != -1 && getCurrentPos() > endPos;
    }
}
