package com.yy.pushsvc;

import android.content.Context;

import com.yy.pushsvc.msg.TicketInfo;

/**
 * Process state of the push SDK: the application context, the vendor token and the bound ticket.
 */
public final class PushMgr {

    private static final PushMgr INSTANCE = new PushMgr();

    public Context mContext;
    private volatile byte[] thirdPartyToken;

    private PushMgr() {
    }

    public static PushMgr getInstace() {
        return INSTANCE;
    }

    /** The ticket last stored for token binding, or null. */
    public TicketInfo getTiecketInfo() {
        if (mContext == null) {
            return null;
        }
        return PushDBHelper.getInstance(mContext).getTicket();
    }

    public void setThirdPartyToken(byte[] token) {
        thirdPartyToken = token;
    }

    public byte[] getThirdPartyToken() {
        return thirdPartyToken;
    }
}
