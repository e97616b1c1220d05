/*
 * Applies a YYState_AfterPrivacyAndPermissionAction to YYState. reduce hands the action and old
 * state to applyAfterPrivacyAndPermission. That method returns either the same state object or a
 * new one with only the AfterPrivacyAndPermission flag replaced, so an identity check on the
 * result shows whether anything changed.
 */
package com.yy.mobile.baseapi.model.store.reduce;

import com.yy.mobile.baseapi.model.store.YYState;
import com.yy.mobile.baseapi.model.store.action.YYState_AfterPrivacyAndPermissionAction;
import com.yy.mobile.model.Reducer;
import com.yy.mobile.model.StateAction;

/**
 * Reducer for YYState_AfterPrivacyAndPermissionAction. reduce casts without checking the action type.
 */
public class YYState_AfterPrivacyAndPermissionReduce implements Reducer {
    @Override
    public Object reduce(StateAction action, Object oldState) {
        return applyAfterPrivacyAndPermission((YYState_AfterPrivacyAndPermissionAction) action, (YYState) oldState);
    }

    @Override
    public Class<YYState_AfterPrivacyAndPermissionAction> getActionClass() {
        return YYState_AfterPrivacyAndPermissionAction.class;
    }

    public YYState applyAfterPrivacyAndPermission(YYState_AfterPrivacyAndPermissionAction action, YYState oldState) {
        // Locking on the class makes calls to this method run one at a time across instances, but
        // not against other reducers, which lock their own classes.
        synchronized (YYState_AfterPrivacyAndPermissionReduce.class) {
            YYState newState = oldState;
            // A null action is a no-op. Otherwise oldState must be non-null, since it is
            // dereferenced below.
            if (action == null) {
                return newState;
            }
            // An unchanged value returns oldState itself.
            if (newState.isAfterPrivacyAndPermission() == action.getAfterPrivacyAndPermission()) {
                return newState;
            }
            YYState.Builder newStateBuilder = new YYState.Builder(newState);
            newStateBuilder.setAfterPrivacyAndPermission(action.getAfterPrivacyAndPermission());
            newState = newStateBuilder.buildState();
            return newState;
        }
    }
}
