/*
 * A StateAction holding a boolean that is set once at construction; the getter returns it and
 * getActionTypeName gives the fully qualified class name.
 */
package com.yy.mobile.baseapi.model.store.action;

import com.yy.mobile.model.StateAction;

public class YYState_BootNormalAction implements StateAction {
    private static final String actionSimpleName = "YYState_BootNormalAction";
    private final boolean bootNormal;

    public YYState_BootNormalAction(boolean bootNormal) {
        this.bootNormal = bootNormal;
    }

    public boolean getBootNormal() {
        return bootNormal;
    }

    @Override
    public String getActionTypeName() {
        // The name comes from a string literal rather than getClass(), so a subclass would still
        // report this class's name.
        return "com.yy.mobile.baseapi.model.store.action." + actionSimpleName;
    }
}
