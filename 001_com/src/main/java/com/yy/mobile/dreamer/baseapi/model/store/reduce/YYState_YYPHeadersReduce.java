/*
 * Turns a YYState_YYPHeadersAction into the next YYState: reduce casts both arguments and hands
 * them to reduceYYPHeaders, which returns the given state as is or a builder copy with only the
 * yyp header map replaced.
 */
package com.yy.mobile.dreamer.baseapi.model.store.reduce;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yy.mobile.dreamer.baseapi.model.store.YYState;
import com.yy.mobile.dreamer.baseapi.model.store.action.YYState_YYPHeadersAction;
import com.yy.mobile.model.Reducer;
import com.yy.mobile.model.StateAction;

/**
  * 接收YYState_YYPHeadersAction的广播，然后处理为新的Stat.
  */
public class YYState_YYPHeadersReduce implements Reducer {
    @Override
    public Object reduce(StateAction action, Object state) {
        return reduceYYPHeaders((YYState_YYPHeadersAction) action, (YYState) state);
    }

    @Override
    public Class<YYState_YYPHeadersAction> getActionClass() {
        return YYState_YYPHeadersAction.class;
    }

    public YYState reduceYYPHeaders(@Nullable YYState_YYPHeadersAction action, @NonNull YYState state) {
        synchronized (YYState_YYPHeadersReduce.class) {
            // A null action leaves the state untouched and returns that same object.
            if (action == null) {
                return state;
            }
            // Identity, not equals: a different map with identical entries still builds a new
            // state.
            if(state.getYYPHeaders() == action.getYYPHeaders()){
                return state;
            }
            YYState.Builder builder = new YYState.Builder(state);
            builder.setYYPHeaders(action.getYYPHeaders());
            return builder.buildYYState();
        }
    }
}
