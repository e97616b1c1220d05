/*
 * Enum singleton that forwards feedback strings to one settable listener, dropping them while none
 * is set.
 */
package com.yy.pushext;

import com.yy.pushext.FeedbackListener;

public enum FeedbackHandleProxy {
    Instance;

    private FeedbackListener mFeedbackListener;

    public void handleMsg(String msg) {
        // A local copy keeps a concurrent set to null from landing between the check and the call.
        FeedbackListener listener = this.mFeedbackListener;
        if (listener != null) {
            listener.onFeedbackMsg(msg);
        }
    }

    public void setFeedbackListener(FeedbackListener mFeedbackListener) {
        this.mFeedbackListener = mFeedbackListener;
    }
}
