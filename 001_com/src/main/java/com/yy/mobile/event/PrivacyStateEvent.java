/*
 * Immutable event that carries a single privacy on/off flag.
 */
package com.yy.mobile.event;

public final class PrivacyStateEvent {
    public final boolean enabled;

    public PrivacyStateEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
