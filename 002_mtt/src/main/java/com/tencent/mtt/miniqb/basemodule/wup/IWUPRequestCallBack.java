package com.tencent.mtt.miniqb.basemodule.wup;

/** Told the outcome of a WUP request sent through WUPTaskProxy. */
public interface IWUPRequestCallBack {
    void onWUPTaskSuccess(WUPRequest request, WUPResponse response);

    void onWUPTaskFail(WUPRequest request);
}
