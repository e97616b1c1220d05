package com.yy.mobile.plugin.main.events;

import android.text.SpannableStringBuilder;

import com.yy.mobile.ui.basicfunction.livenotice.model.SubscriptionInfo;

/**
 * Event of updating the live notice view that can be listened to or triggered.
 * 更新直播公告区的事件。
 *
 */
public final class ILiveClient_updateLiveNoticeView_EventArgs {
    public ILiveClient_updateLiveNoticeView_EventArgs(SpannableStringBuilder notice, boolean visible) {
        this.noticeText = notice;
        this.visible = visible;
    }

    /**
     * Get the notice text.
     * 获取公告区的文字。
     */
    public SpannableStringBuilder getNoticeText() {
        return noticeText;
    }

    /**
     * Whether the notice view needs to be shown.
     * 展示与否。
     */
    public boolean getVisible() {
        return visible;
    }

    private final SpannableStringBuilder noticeText;
    /**
     * Not final, but only the constructor sets it.
     */
    private boolean visible;

    /**
     * Public and not set by any constructor, so it stays null unless assigned after construction.
     */
    public SubscriptionInfo subscriptionInfo;
}
