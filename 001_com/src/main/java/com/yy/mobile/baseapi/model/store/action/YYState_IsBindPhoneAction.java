/*
 * Holds one final boolean as a StateAction payload. Nothing is validated or logged, since a
 * primitive cannot be null.
 */
package com.yy.mobile.baseapi.model.store.action;

import com.yy.mobile.model.StateAction;

public class YYState_IsBindPhoneAction implements StateAction {
    private static final String actionSimpleName = "YYState_IsBindPhoneAction";
    private final boolean bindPhone;

    public YYState_IsBindPhoneAction(boolean bindPhone) {
        this.bindPhone = bindPhone;
    }

    public boolean getBindPhone() {
        return bindPhone;
    }

    @Override
    public String getActionTypeName() {
        // Returns the package-qualified class name built from the constant.
        return "com.yy.mobile.baseapi.model.store.action." + actionSimpleName;
    }
}
