/*
 * Wraps one long value, fixed at construction, in a StateAction. No unit or range is enforced by
 * this class.
 */
package com.yy.mobile.baseapi.model.store.action;

import com.yy.mobile.model.StateAction;

public class YYState_SplashTimeAction implements StateAction {
    private static final String actionSimpleName = "YYState_SplashTimeAction";
    private final long splashTime;

    public YYState_SplashTimeAction(long splashTime) {
        this.splashTime = splashTime;
    }

    public long getSplashTime() {
        return splashTime;
    }

    @Override
    public String getActionTypeName() {
        // Returns the class's fully qualified name built from the package literal.
        return "com.yy.mobile.baseapi.model.store.action." + actionSimpleName;
    }
}
