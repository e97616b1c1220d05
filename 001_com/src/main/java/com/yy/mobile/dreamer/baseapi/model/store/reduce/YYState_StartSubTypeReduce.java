/*
 * Turns a YYState_StartSubTypeAction into the next YYState: reduce casts both arguments and hands
 * them to reduceStartSubType, which returns the given state as is or a builder copy with only the
 * start subtype replaced.
 */
package com.yy.mobile.dreamer.baseapi.model.store.reduce;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yy.mobile.dreamer.baseapi.model.store.YYState;
import com.yy.mobile.dreamer.baseapi.model.store.action.YYState_StartSubTypeAction;
import com.yy.mobile.model.Reducer;
import com.yy.mobile.model.StateAction;

/**
  * 接收YYState_StartSubTypeAction的广播，然后处理为新的Stat.
  */
public class YYState_StartSubTypeReduce implements Reducer {
    @Override
    public Object reduce(StateAction action, Object state) {
        return reduceStartSubType((YYState_StartSubTypeAction) action, (YYState) state);
    }

    @Override
    public Class<YYState_StartSubTypeAction> getActionClass() {
        return YYState_StartSubTypeAction.class;
    }

    public YYState reduceStartSubType(@Nullable YYState_StartSubTypeAction action, @NonNull YYState state) {
        synchronized (YYState_StartSubTypeReduce.class) {
            if (action == null) {
                return state;
            }
            // Int comparison by value, e.g. current 2 and action 2 return the same state object;
            // action 3 yields a copy with 3 and the other seven fields unchanged.
            if(state.getStartSubType() == action.getStartSubType()){
                return state;
            }
            YYState.Builder builder = new YYState.Builder(state);
            builder.setStartSubType(action.getStartSubType());
            return builder.buildYYState();
        }
    }
}
