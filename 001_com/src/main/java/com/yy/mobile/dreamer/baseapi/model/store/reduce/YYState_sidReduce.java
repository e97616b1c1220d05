/*
 * Turns a YYState_sidAction into the next YYState: reduce casts both arguments and hands them to
 * reduceSid, which returns the given state as is or a builder copy with only sid replaced.
 */
package com.yy.mobile.dreamer.baseapi.model.store.reduce;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yy.mobile.dreamer.baseapi.model.store.YYState;
import com.yy.mobile.dreamer.baseapi.model.store.action.YYState_sidAction;
import com.yy.mobile.model.Reducer;
import com.yy.mobile.model.StateAction;

/**
  * 接收YYState_sidAction的广播，然后处理为新的Stat.
  */
public class YYState_sidReduce implements Reducer {
    @Override
    public Object reduce(StateAction action, Object state) {
        return reduceSid((YYState_sidAction) action, (YYState) state);
    }

    @Override
    public Class<YYState_sidAction> getActionClass() {
        return YYState_sidAction.class;
    }

    public YYState reduceSid(@Nullable YYState_sidAction action, @NonNull YYState state) {
        synchronized (YYState_sidReduce.class) {
            if (action == null) {
                return state;
            }
            // Primitive compare: sid 10 with an action of 10 returns the same state; 11 builds a
            // new state with sid 11 and all else copied.
            if(state.getSid() == action.getSid()){
                return state;
            }
            YYState.Builder builder = new YYState.Builder(state);
            builder.setSid(action.getSid());
            return builder.buildYYState();
        }
    }
}
