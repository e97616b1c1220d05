package com.yy.pushext;

/**
 * Receives the text of a push message addressed to the feedback module (e.g. "feedbackLog").
 */
public interface FeedbackListener {
    void onFeedbackMsg(String msg);
}
