/*
 * Turns a YYState_InterceptorsAction into the next YYState: reduce casts both arguments and hands
 * them to reduceInterceptors, which returns the given state as is or a builder copy with only the
 * interceptor list replaced.
 */
package com.yy.mobile.dreamer.baseapi.model.store.reduce;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yy.mobile.dreamer.baseapi.model.store.YYState;
import com.yy.mobile.dreamer.baseapi.model.store.action.YYState_InterceptorsAction;
import com.yy.mobile.model.Reducer;
import com.yy.mobile.model.StateAction;

/**
  * 接收YYState_InterceptorsAction的广播，然后处理为新的Stat.
  */
public class YYState_InterceptorsReduce implements Reducer {
    @Override
    public Object reduce(StateAction action, Object state) {
        // The casts throw ClassCastException if given another action or state type.
        return reduceInterceptors((YYState_InterceptorsAction) action, (YYState) state);
    }

    @Override
    public Class<YYState_InterceptorsAction> getActionClass() {
        return YYState_InterceptorsAction.class;
    }

    public YYState reduceInterceptors(@Nullable YYState_InterceptorsAction action, @NonNull YYState state) {
        synchronized (YYState_InterceptorsReduce.class) {
            if (action == null) {
                return state;
            }
            // Reference comparison: a new list with the same interceptors still builds a new
            // state, while null over null keeps the current one.
            if(state.getInterceptors() == action.getInterceptors()){
                return state;
            }
            YYState.Builder builder = new YYState.Builder(state);
            builder.setInterceptors(action.getInterceptors());
            return builder.buildYYState();
        }
    }
}
