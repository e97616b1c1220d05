/*
 * Applies a YYState_HpPreLoadDataAction to YYState. applyHpPreLoadData returns oldState for a null
 * action or the same value. Otherwise it returns a new state from a builder made from oldState and
 * given the action's HpPreLoadData.
 */
package com.yy.mobile.baseapi.model.store.reduce;

import com.yy.mobile.baseapi.model.store.YYState;
import com.yy.mobile.baseapi.model.store.action.YYState_HpPreLoadDataAction;
import com.yy.mobile.model.Reducer;
import com.yy.mobile.model.StateAction;

/**
 * Reducer for YYState_HpPreLoadDataAction. reduce casts without checking the action type.
 */
public class YYState_HpPreLoadDataReduce implements Reducer {
    @Override
    public Object reduce(StateAction action, Object oldState) {
        return applyHpPreLoadData((YYState_HpPreLoadDataAction) action, (YYState) oldState);
    }

    @Override
    public Class<YYState_HpPreLoadDataAction> getActionClass() {
        return YYState_HpPreLoadDataAction.class;
    }

    public YYState applyHpPreLoadData(YYState_HpPreLoadDataAction action, YYState oldState) {
        // Locks on this reducer's class, so concurrent calls to it run in turn.
        synchronized (YYState_HpPreLoadDataReduce.class) {
            YYState newState = oldState;
            if (action == null) {
                return newState;
            }
            // An unchanged value returns oldState itself.
            if (newState.getHpPreLoadData() == action.getHpPreLoadData()) {
                return newState;
            }
            // The check above compares with ==, so a distinct but equal object still reaches this
            // builder and yields a new state.
            YYState.Builder newStateBuilder = new YYState.Builder(newState);
            newStateBuilder.setHpPreLoadData(action.getHpPreLoadData());
            newState = newStateBuilder.buildState();
            return newState;
        }
    }
}
