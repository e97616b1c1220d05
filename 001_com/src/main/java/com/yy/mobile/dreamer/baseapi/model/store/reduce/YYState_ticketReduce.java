package com.yy.mobile.dreamer.baseapi.model.store.reduce;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yy.mobile.dreamer.baseapi.model.store.YYState;
import com.yy.mobile.dreamer.baseapi.model.store.action.YYState_ticketAction;
import com.yy.mobile.model.Reducer;
import com.yy.mobile.model.StateAction;

/**
  * 接收YYState_ticketAction的广播，然后处理为新的Stat.
  */
public class YYState_ticketReduce implements Reducer {
    @Override
    public Object reduce(StateAction action, Object state) {
        // The casts throw ClassCastException for any other action or state type, so getActionClass
        // must name this same action class.
        return reduceTicket((YYState_ticketAction) action, (YYState) state);
    }

    @Override
    public Class<YYState_ticketAction> getActionClass() {
        return YYState_ticketAction.class;
    }

    public YYState reduceTicket(@Nullable YYState_ticketAction action, @NonNull YYState state) {
        synchronized (YYState_ticketReduce.class) {
            if (action == null) {
                return state;
            }
            // Null matches only null, and non-null tickets are compared exactly, letter case
            // included. So "Ab" arriving over "aB" builds a new state, as does null
            // replacing a ticket.
            if((state.getTicket()==null && action.getTicket() ==null)
                 || (state.getTicket() != null && action.getTicket() != null && state.getTicket().equals(action.getTicket()))){
                return state;
            }
            YYState.Builder builder = new YYState.Builder(state);
            builder.setTicket(action.getTicket());
            return builder.buildYYState();
        }
    }
}
