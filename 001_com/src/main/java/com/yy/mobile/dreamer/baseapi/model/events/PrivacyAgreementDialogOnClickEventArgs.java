/*
 * Event payload holding one boolean, set at construction and read through isAgreed.
 */
package com.yy.mobile.dreamer.baseapi.model.events;

public class PrivacyAgreementDialogOnClickEventArgs {
    private boolean agreed = false;

    public PrivacyAgreementDialogOnClickEventArgs(boolean agreed) {
        this.agreed = agreed;
    }

    public boolean isAgreed() {
        return agreed;
    }
}
