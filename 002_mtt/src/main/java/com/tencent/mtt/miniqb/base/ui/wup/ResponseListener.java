package com.tencent.mtt.miniqb.base.ui.wup;

import com.tbscommonbasemodule.wup.WupRequest;

/** Told what came of a request sent on a suggestion connection. */
public interface ResponseListener {
    void onResponse(WupRequest reply);

    void onEngineFailed();

    void onNetworkFailed();

    void onError(Throwable t, int reason);
}
