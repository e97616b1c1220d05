/*
 * A StateAction carrying one boolean, assigned once by the constructor and returned by
 * getYoungModule.
 */
package com.yy.mobile.baseapi.model.store.action;

import com.yy.mobile.model.StateAction;

public class YYState_YoungModuleAction implements StateAction {
    private static final String actionSimpleName = "YYState_YoungModuleAction";
    private final boolean youngModule;

    public YYState_YoungModuleAction(boolean youngModule) {
        this.youngModule = youngModule;
    }

    public boolean getYoungModule() {
        return youngModule;
    }

    @Override
    public String getActionTypeName() {
        // Concatenates the package prefix and the constant to give the fully qualified class name.
        return "com.yy.mobile.baseapi.model.store.action." + actionSimpleName;
    }
}
