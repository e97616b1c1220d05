/*
 * Immutable event value holding one message string, set in the constructor and returned unchanged.
 */
package com.yy.mobile.plugin.main.events;

public final class IFreeDataServiceCallback_onShowFreeDataErrorNotice_EventArgs {

    public IFreeDataServiceCallback_onShowFreeDataErrorNotice_EventArgs(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    private final String message;
}
