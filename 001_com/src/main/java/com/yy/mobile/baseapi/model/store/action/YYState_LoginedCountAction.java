/*
 * Holds an int count as a StateAction payload. The constructor takes any int, including negatives,
 * and the getter returns it untouched.
 */
package com.yy.mobile.baseapi.model.store.action;

import com.yy.mobile.model.StateAction;

public class YYState_LoginedCountAction implements StateAction {
    private static final String actionSimpleName = "YYState_LoginedCountAction";
    private final int loginedCount;

    public YYState_LoginedCountAction(int loginedCount) {
        this.loginedCount = loginedCount;
    }

    public int getLoginedCount() {
        return loginedCount;
    }

    @Override
    public String getActionTypeName() {
        // Prefix plus actionSimpleName gives this class's full name.
        return "com.yy.mobile.baseapi.model.store.action." + actionSimpleName;
    }
}
