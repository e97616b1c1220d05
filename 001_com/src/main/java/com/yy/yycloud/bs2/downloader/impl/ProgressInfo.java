/*
 * Stores the bytes written so far and the expected total for one download. It is not synchronized
 * itself; DownloaderImpl guards it.
 */
package com.yy.yycloud.bs2.downloader.impl;

public class ProgressInfo {

    private long progress;
    private long total;

    protected ProgressInfo(long progress, long total)
    {
        this.progress = progress;
        this.total = total;
    }

    protected long getProgress()
    {
        return this.progress;
    }

    protected long getTotal()
    {
        return this.total;
    }

    protected void setProgress(long progress)
    {
        this.progress = progress;
    }

    protected void setTotal(long total)
    {
        this.total = total;
    }

    /**
     * Returns a fraction, not a percentage: 2,500 of 5,000 gives 0.5, and a zero total gives 0
     * instead of dividing by zero.
     */
    protected float getPercent() {
        if (total == 0)
            return 0f;

        return (float)progress / (float)total;
    }

    @Override
    public String toString()
    {
        return "ProgressInfo{" +
                "progress=" + progress +
                ", total=" + total +
                '}';
    }

}
