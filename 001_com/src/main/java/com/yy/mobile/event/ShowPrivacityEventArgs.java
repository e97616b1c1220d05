/*
 * Event argument that wraps a single Activity reference in a public mutable field.
 */
package com.yy.mobile.event;

import android.app.Activity;

public final class ShowPrivacityEventArgs {
    public Activity activity;

    public ShowPrivacityEventArgs(Activity activity) {
        this.activity = activity;
    }
}
