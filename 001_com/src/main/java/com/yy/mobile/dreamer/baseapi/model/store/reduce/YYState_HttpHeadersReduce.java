/*
 * Turns a YYState_HttpHeadersAction into the next YYState: reduce casts both arguments and hands
 * them to reduceHttpHeaders, which returns the given state as is or a builder copy with only the
 * http header map replaced.
 */
package com.yy.mobile.dreamer.baseapi.model.store.reduce;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yy.mobile.dreamer.baseapi.model.store.YYState;
import com.yy.mobile.dreamer.baseapi.model.store.action.YYState_HttpHeadersAction;
import com.yy.mobile.model.Reducer;
import com.yy.mobile.model.StateAction;

/**
  * 接收YYState_HttpHeadersAction的广播，然后处理为新的Stat.
  */
public class YYState_HttpHeadersReduce implements Reducer {
    @Override
    public Object reduce(StateAction action, Object state) {
        return reduceHttpHeaders((YYState_HttpHeadersAction) action, (YYState) state);
    }

    @Override
    public Class<YYState_HttpHeadersAction> getActionClass() {
        return YYState_HttpHeadersAction.class;
    }

    public YYState reduceHttpHeaders(@Nullable YYState_HttpHeadersAction action, @NonNull YYState state) {
        // Locks on this class, so calls to this reducer run one at a time; other reducers lock
        // their own classes and are not held back.
        synchronized (YYState_HttpHeadersReduce.class) {
            if (action == null) {
                return state;
            }
            if(state.getHttpHeaders() == action.getHttpHeaders()){
                return state;
            }
            YYState.Builder builder = new YYState.Builder(state);
            builder.setHttpHeaders(action.getHttpHeaders());
            return builder.buildYYState();
        }
    }
}
