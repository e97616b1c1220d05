package com.tencent.mtt.miniqb.base.ui.wup;

import android.os.Bundle;

import com.tbscommonbasemodule.tencent.common.http.Apn;
import com.tbscommonbasemodule.wup.WupRequest;
import com.tencent.mtt.miniqb.base.MiniQBService;
import com.tencent.mtt.miniqb.basemodule.wup.IWUPRequestCallBack;
import com.tencent.mtt.miniqb.basemodule.wup.WUPRequest;
import com.tencent.mtt.miniqb.basemodule.wup.WUPResponse;

/**
 * A channel for suggestion requests. Requests go to the core's WUP service; the core hands the
 * reply back through WUPTaskProxy.handleWUPCallback with this connection as context and callback,
 * and it reaches the response listener as a packet.
 */
public class Connection implements IWUPRequestCallBack {
    public static final int REASON_SEND = 1;

    protected byte type;
    protected ResponseListener listener;
    protected boolean keepAlive;
    protected volatile boolean started;
    public int mState;

    public void setType(byte type) {
        this.type = type;
    }

    public void setResponseListener(ResponseListener listener) {
        this.listener = listener;
    }

    public void setKeepAlive(boolean keepAlive) {
        this.keepAlive = keepAlive;
    }

    public boolean isStarted() {
        return started;
    }

    public void setState(int state) {
        this.mState = state;
    }

    public void start(long timeout) {
        started = true;
    }

    public void close() {
        started = false;
    }

    /** Hands the encoded request to the core; without a network the listener is told at once. */
    public void send(WupRequest request) {
        if (!started) start(0L);
        if (!Apn.isNetworkConnected()) {
            if (listener != null) listener.onNetworkFailed();
            return;
        }
        try {
            Bundle info = new Bundle();
            info.putByte("Type", type);
            info.putBoolean("NeedCloseConnection", !keepAlive);
            if (!MiniQBService.getInstance().sendWUPRequest(this, this, request.encode(), info)) {
                if (listener != null) listener.onEngineFailed();
            }
        } catch (RuntimeException e) {
            if (listener != null) listener.onError(e, REASON_SEND);
        }
    }

    @Override
    public void onWUPTaskSuccess(WUPRequest request, WUPResponse response) {
        if (listener == null) return;
        if (response == null) {
            listener.onEngineFailed();
        } else {
            listener.onResponse(new WupRequest(response.getPacket()));
        }
    }

    @Override
    public void onWUPTaskFail(WUPRequest request) {
        if (listener != null) listener.onEngineFailed();
    }
}
