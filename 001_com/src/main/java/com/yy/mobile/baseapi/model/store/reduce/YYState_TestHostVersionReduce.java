/*
 * Stores the TestHostVersion string from a YYState_TestHostVersionAction into a new YYState,
 * unless the stored string already matches it. reduce casts its arguments, and
 * applyTestHostVersion compares them under a lock on this class.
 */
package com.yy.mobile.baseapi.model.store.reduce;

import com.yy.mobile.baseapi.model.store.YYState;
import com.yy.mobile.baseapi.model.store.action.YYState_TestHostVersionAction;
import com.yy.mobile.model.Reducer;
import com.yy.mobile.model.StateAction;

public class YYState_TestHostVersionReduce implements Reducer {
    @Override
    public Object reduce(StateAction action, Object oldState) {
        return applyTestHostVersion((YYState_TestHostVersionAction) action, (YYState) oldState);
    }

    @Override
    public Class<YYState_TestHostVersionAction> getActionClass() {
        return YYState_TestHostVersionAction.class;
    }

    public YYState applyTestHostVersion(YYState_TestHostVersionAction action, YYState oldState) {
        synchronized (YYState_TestHostVersionReduce.class) {
            YYState newState = oldState;
            if (action == null) {
                return newState;
            }
            // Both null means no change. A null on just one side falls through, so an action
            // holding null clears a stored version.
            if (newState.getTestHostVersion() == null && action.getTestHostVersion() == null) {
                return newState;
            }
            // Matching ignores case: a stored "Abc" and an incoming "ABC" return the old state,
            // and "Abc" is kept.
            if (newState.getTestHostVersion() != null && action.getTestHostVersion() != null
                    && newState.getTestHostVersion().equalsIgnoreCase(action.getTestHostVersion())) {
                return newState;
            }
            YYState.Builder newStateBuilder = new YYState.Builder(newState);
            newStateBuilder.setTestHostVersion(action.getTestHostVersion());
            newState = newStateBuilder.buildState();
            return newState;
        }
    }
}
