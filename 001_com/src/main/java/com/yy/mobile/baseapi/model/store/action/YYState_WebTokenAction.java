/*
 * Wraps a String for a StateAction. Null is accepted at construction, and the getter logs a debug
 * message for it before returning it.
 */
package com.yy.mobile.baseapi.model.store.action;

import android.util.Log;

import com.yy.mobile.model.StateAction;

public class YYState_WebTokenAction implements StateAction {
    private static final String actionSimpleName = "YYState_WebTokenAction";
    private final String webToken;

    public YYState_WebTokenAction(String webToken) {
        this.webToken = webToken;
    }

    public String getWebToken() {
        // Only a null value is logged; the value itself is never written to the log.
        if (webToken == null) {
            Log.d(actionSimpleName, "getWebToken will return null.");
        }
        return webToken;
    }

    @Override
    public String getActionTypeName() {
        return "com.yy.mobile.baseapi.model.store.action." + actionSimpleName;
    }
}
