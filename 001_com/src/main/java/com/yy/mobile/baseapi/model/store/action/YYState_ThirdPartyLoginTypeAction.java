/*
 * Wraps a ThirdType reference for a StateAction. The constructor performs no null check, and the
 * getter logs at debug level when the reference is null but still returns it.
 */
package com.yy.mobile.baseapi.model.store.action;

import android.util.Log;

import com.yy.mobile.bizmodel.login.ThirdType;
import com.yy.mobile.model.StateAction;

public class YYState_ThirdPartyLoginTypeAction implements StateAction {
    private static final String actionSimpleName = "YYState_ThirdPartyLoginTypeAction";
    private final ThirdType thirdPartyLoginType;

    public YYState_ThirdPartyLoginTypeAction(ThirdType thirdPartyLoginType) {
        this.thirdPartyLoginType = thirdPartyLoginType;
    }

    public ThirdType getThirdPartyLoginType() {
        // Each read of a null value writes another log line, since nothing records an earlier
        // warning. The caller must handle the null itself.
        if (thirdPartyLoginType == null) {
            Log.d(actionSimpleName, "getThirdPartyLoginType will return null.");
        }
        return thirdPartyLoginType;
    }

    @Override
    public String getActionTypeName() {
        return "com.yy.mobile.baseapi.model.store.action." + actionSimpleName;
    }
}
