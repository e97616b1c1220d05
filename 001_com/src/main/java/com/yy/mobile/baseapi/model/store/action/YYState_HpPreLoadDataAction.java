/*
 * Holds a PreloadData reference for a StateAction. A null passed to the constructor is kept as is,
 * and the getter logs it at debug level before returning it.
 */
package com.yy.mobile.baseapi.model.store.action;

import android.util.Log;

import com.yy.mobile.model.StateAction;
import com.garvato.core.preload.PreloadData;

public class YYState_HpPreLoadDataAction implements StateAction {
    private static final String actionSimpleName = "YYState_HpPreLoadDataAction";
    private final PreloadData hpPreLoadData;

    public YYState_HpPreLoadDataAction(PreloadData hpPreLoadData) {
        this.hpPreLoadData = hpPreLoadData;
    }

    public PreloadData getHpPreLoadData() {
        // This check only affects the log. The return value is the stored reference either way, so
        // callers must still handle null themselves.
        if (hpPreLoadData == null) {
            Log.d(actionSimpleName, "getHpPreLoadData will return null.");
        }
        return hpPreLoadData;
    }

    @Override
    public String getActionTypeName() {
        return "com.yy.mobile.baseapi.model.store.action." + actionSimpleName;
    }
}
