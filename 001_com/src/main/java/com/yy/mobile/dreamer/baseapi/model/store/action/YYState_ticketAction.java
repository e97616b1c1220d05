/*
 * Carries a ticket string, possibly null, to YYState_ticketReduce, which keeps the state when both
 * tickets are null or equal by equals.
 */
package com.yy.mobile.dreamer.baseapi.model.store.action;

import android.util.Log;

import androidx.annotation.Nullable;

import com.yy.mobile.model.StateAction;

/**
 * 票据信息
 *
 */
public class YYState_ticketAction implements StateAction {
    private static final String TAG = "YYState_ticketAction";

    private final String ticket;

    public YYState_ticketAction(String ticket) {
        this.ticket = ticket;
    }

    /**
     * getticket.
     */
    @Nullable
    public String getTicket() {
        // Logs only; a null ticket is returned and, once reduced, clears a stored ticket.
        if (ticket == null) {
            Log.d(TAG, "getticket will return null.");
        }
        return ticket;
    }

    @Override
    public String getActionTypeName() {
        return "com.yy.mobile.dreamer.baseapi.model.store.action.YYState_ticketAction";
    }
}
