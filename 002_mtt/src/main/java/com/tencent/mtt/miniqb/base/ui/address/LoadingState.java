package com.tencent.mtt.miniqb.base.ui.address;

/** A page load as the address bar shows it: status 1 when idle, anything else while loading, and progress 0-100. */
public class LoadingState {
    byte status = 1;
    int progress;
    LoadingBar bar;

    public void setStatus(byte status) {
        this.status = status;
        if (bar != null) {
            bar.onStateChanged();
        }
    }

    public void setProgress(int progress, boolean animate) {
        this.progress = Math.max(0, Math.min(100, progress));
        if (bar != null) {
            bar.onStateChanged();
        }
    }
}
