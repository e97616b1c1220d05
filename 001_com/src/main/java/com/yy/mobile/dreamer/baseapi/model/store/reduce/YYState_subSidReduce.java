/*
 * Turns a YYState_subSidAction into the next YYState: reduce casts both arguments and hands them
 * to reduceSubSid, which returns the given state as is or a builder copy with only subSid
 * replaced.
 */
package com.yy.mobile.dreamer.baseapi.model.store.reduce;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yy.mobile.dreamer.baseapi.model.store.YYState;
import com.yy.mobile.dreamer.baseapi.model.store.action.YYState_subSidAction;
import com.yy.mobile.model.Reducer;
import com.yy.mobile.model.StateAction;

/**
  * 接收YYState_subSidAction的广播，然后处理为新的Stat.
  */
public class YYState_subSidReduce implements Reducer {
    @Override
    public Object reduce(StateAction action, Object state) {
        return reduceSubSid((YYState_subSidAction) action, (YYState) state);
    }

    @Override
    public Class<YYState_subSidAction> getActionClass() {
        return YYState_subSidAction.class;
    }

    public YYState reduceSubSid(@Nullable YYState_subSidAction action, @NonNull YYState state) {
        synchronized (YYState_subSidReduce.class) {
            // A null action returns the current state unchanged.
            if (action == null) {
                return state;
            }
            // Compared by value, e.g. subSid 3 and action 3 keep the same object; action 4 builds
            // a new state.
            if(state.getSubSid() == action.getSubSid()){
                return state;
            }
            YYState.Builder builder = new YYState.Builder(state);
            builder.setSubSid(action.getSubSid());
            return builder.buildYYState();
        }
    }
}
