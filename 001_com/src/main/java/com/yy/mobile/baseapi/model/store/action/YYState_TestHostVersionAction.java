/*
 * Holds a String payload for a StateAction. A null passed in is kept, and reading it produces a
 * debug log under the simple-name tag.
 */
package com.yy.mobile.baseapi.model.store.action;

import android.util.Log;

import com.yy.mobile.model.StateAction;

public class YYState_TestHostVersionAction implements StateAction {
    private static final String actionSimpleName = "YYState_TestHostVersionAction";
    private final String testHostVersion;

    public YYState_TestHostVersionAction(String testHostVersion) {
        this.testHostVersion = testHostVersion;
    }

    public String getTestHostVersion() {
        // Logs only for null; an empty string is returned without any message.
        if (testHostVersion == null) {
            Log.d(actionSimpleName, "getTestHostVersion will return null.");
        }
        return testHostVersion;
    }

    @Override
    public String getActionTypeName() {
        return "com.yy.mobile.baseapi.model.store.action." + actionSimpleName;
    }
}
