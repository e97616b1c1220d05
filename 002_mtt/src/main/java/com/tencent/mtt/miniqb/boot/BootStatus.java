package com.tencent.mtt.miniqb.boot;

/**
 * One step of the boot state machine run by MiniqbBootManager. boot does the step's work; a step
 * that succeeded is ready, and its success completes the boot (after-boot tasks are dispatched).
 */
public abstract class BootStatus {
    protected final MiniqbBootManager bootManager;
    protected final BootStatus prevStatus;
    private volatile boolean ready = false;

    public BootStatus(MiniqbBootManager bootManager, BootStatus prevStatus) {
        this.bootManager = bootManager;
        this.prevStatus = prevStatus;
    }

    public abstract boolean boot(BootContext bootContext);

    public void onBootResult(boolean success) {
        ready = success;
        if (success && bootManager != null) {
            bootManager.onBootComplete();
        }
    }

    public boolean isReady() {
        return ready;
    }
}
