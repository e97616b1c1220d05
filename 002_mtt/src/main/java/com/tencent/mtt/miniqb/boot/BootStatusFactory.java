package com.tencent.mtt.miniqb.boot;

import com.tencent.mtt.miniqb.boot.status.PreInitBootStatus;

/**
 * Makes the boot status for a step number; 0 is the pre-init step. Each new status is linked to
 * the one made before it. Unknown steps give null.
 */
public class BootStatusFactory {
    private final MiniqbBootManager bootManager;
    private BootStatus lastStatus = null;

    public BootStatusFactory(MiniqbBootManager bootManager) {
        this.bootManager = bootManager;
    }

    public BootStatus createStatus(int status) {
        BootStatus result = null;
        switch (status) {
            case 0:
                result = new PreInitBootStatus(bootManager, lastStatus);
                break;
            default:
                break;
        }
        if (result != null) {
            lastStatus = result;
        }
        return result;
    }
}
