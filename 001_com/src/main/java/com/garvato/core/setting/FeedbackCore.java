/*
 * Declares the feedback service: loading the suggestion category list, tracking which category is
 * currently selected, and sending a feedback message with contact, session and picture data, with
 * or without a Context.
 */
package com.garvato.core.setting;

import android.content.Context;

import java.util.ArrayList;

public interface FeedbackCore {

    int TYPE_SUB_TYPE = 1;
    int SUB_TYPE_JOIN_TEXT = 1;

    /**
     * 获取意见反馈的分类列表
     */
    void getFeedbackClassify(Context context);

    SuggestClassify getCurrentSuggestClassify();

    void setCurrentSuggestClassify(SuggestClassify suggestClassify);

    ArrayList<SuggestClassify> getOnFeedbackClassify();

    void sendNewLogUploadFeedback(Context context, String uid, String message, String type,
                                  String contact, String sessionId, String pic);

    void sendNewLogUploadFeedback(String uid, String message, String type,
                                  String contact, String sessionId, String pic);
}
