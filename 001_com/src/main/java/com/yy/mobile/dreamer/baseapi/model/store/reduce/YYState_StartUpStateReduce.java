/*
 * Turns a YYState_StartUpStateAction into the next YYState: reduce casts both arguments and hands
 * them to reduceStartUpState, which returns the given state as is or a builder copy with only the
 * startup state replaced.
 */
package com.yy.mobile.dreamer.baseapi.model.store.reduce;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yy.mobile.dreamer.baseapi.model.store.YYState;
import com.yy.mobile.dreamer.baseapi.model.store.action.YYState_StartUpStateAction;
import com.yy.mobile.model.Reducer;
import com.yy.mobile.model.StateAction;

/**
  * 接收YYState_StartUpStateAction的广播，然后处理为新的Stat.
  */
public class YYState_StartUpStateReduce implements Reducer {
    @Override
    public Object reduce(StateAction action, Object state) {
        return reduceStartUpState((YYState_StartUpStateAction) action, (YYState) state);
    }

    @Override
    public Class<YYState_StartUpStateAction> getActionClass() {
        return YYState_StartUpStateAction.class;
    }

    public YYState reduceStartUpState(@Nullable YYState_StartUpStateAction action, @NonNull YYState state) {
        synchronized (YYState_StartUpStateReduce.class) {
            if (action == null) {
                return state;
            }
            // Same instance keeps the state; a different object, or null replacing a set value,
            // builds a new one. StartUpState.equals is not called here.
            if(state.getStartUpState() == action.getStartUpState()){
                return state;
            }
            YYState.Builder builder = new YYState.Builder(state);
            builder.setStartUpState(action.getStartUpState());
            return builder.buildYYState();
        }
    }
}
