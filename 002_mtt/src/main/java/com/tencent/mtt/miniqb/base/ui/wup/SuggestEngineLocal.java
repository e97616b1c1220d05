package com.tencent.mtt.miniqb.base.ui.wup;

/**
 * The suggestion connection that is opened for each request. sRetryCount counts failed tries
 * since the network type last changed.
 */
public class SuggestEngineLocal extends Connection {
    public static int sRetryCount = 0;

    /** A short description of the failure, kept with the engine switch it caused. */
    public static String getErrorInfo(Throwable t) {
        if (t == null) return "";
        String msg = t.getMessage();
        return t.getClass().getSimpleName() + (msg == null ? "" : ":" + msg);
    }

    @Override
    public void onWUPTaskFail(com.tencent.mtt.miniqb.basemodule.wup.WUPRequest request) {
        sRetryCount++;
        super.onWUPTaskFail(request);
    }
}
