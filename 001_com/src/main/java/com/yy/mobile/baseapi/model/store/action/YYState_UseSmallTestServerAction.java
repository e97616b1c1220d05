/*
 * Holds one boolean in a final field for a StateAction and exposes it through
 * getUseSmallTestServer with no further logic.
 */
package com.yy.mobile.baseapi.model.store.action;

import com.yy.mobile.model.StateAction;

public class YYState_UseSmallTestServerAction implements StateAction {
    private static final String actionSimpleName = "YYState_UseSmallTestServerAction";
    private final boolean useSmallTestServer;

    public YYState_UseSmallTestServerAction(boolean useSmallTestServer) {
        this.useSmallTestServer = useSmallTestServer;
    }

    public boolean getUseSmallTestServer() {
        return useSmallTestServer;
    }

    @Override
    public String getActionTypeName() {
        // The package literal and actionSimpleName together give this class's full name, the same
        // for every instance.
        return "com.yy.mobile.baseapi.model.store.action." + actionSimpleName;
    }
}
