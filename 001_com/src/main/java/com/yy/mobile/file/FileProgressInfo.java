/*
 * Mutable pair of progress and total counts that is passed to FileProgressListener and printed by
 * toString.
 */
package com.yy.mobile.file;

public class FileProgressInfo {

    private long progress;

    private long total;

    public FileProgressInfo(long progress, long total) {
        this.progress = progress;
        this.total = total;
    }

    public long getProgress() {
        return progress;
    }

    public long getTotal() {
        return total;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    /**
     * For example, progress 50 and total 200 print as ProgressInfo{progress=50, total=200}.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("ProgressInfo{");
        sb.append("progress=").append(progress);
        sb.append(", total=").append(total);
        sb.append('}');
        return sb.toString();
    }
}
