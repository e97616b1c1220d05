/*
 * Event value asking for a web window to close. It carries the page url, an optional script
 * callback and a close type that records which button triggered the close. The constructors differ
 * only in which of the callback and close type they set; whatever a constructor leaves out stays
 * at null for the callback and CLOSE_TYPE_NONE for the close type.
 */
package com.yy.mobile.plugin.main.events;

import androidx.annotation.Nullable;

import com.yy.common.javascript.apiModule.IApiModule;

/**
 * 关闭网页window事件
 */
public final class IWebViewClient_closeActWindow_EventArgs {

    public static final int CLOSE_TYPE_NONE = 0;
    public static final int CLOSE_TYPE_OK = 1;
    public static final int CLOSE_TYPE_CONFIRM = 2;
    public static final int CLOSE_TYPE_CANCEL = 3;

    /**
     * 关闭类型。
     *
     *  1=表示点击ok按钮触发关闭
     *  2=表示点击confirm按钮触发关闭
     *  3=表示点击cancel按钮触发关闭
     *  0=无关闭类型
     */
    private int closeType = CLOSE_TYPE_NONE;

    private final String url;

    private final IApiModule.ApiCallback callback;

    /**
     * Leaves closeType at its CLOSE_TYPE_NONE initializer.
     */
    public IWebViewClient_closeActWindow_EventArgs(String url, @Nullable IApiModule.ApiCallback callback) {
        this.url = url;
        this.callback = callback;
    }

    /**
     * @param closeType 关闭类型。
     *  1=表示点击ok按钮触发关闭
     *  2=表示点击confirm按钮触发关闭
     *  3=表示点击cancel按钮触发关闭
     *  0=无关闭类型
     */
    public IWebViewClient_closeActWindow_EventArgs(String url, @Nullable IApiModule.ApiCallback callback, int closeType) {
        // The close type is stored without a range check, so values outside 0 to 3 pass through
        // unchanged.
        this.url = url;
        this.callback = callback;
        this.closeType = closeType;
    }

    public IWebViewClient_closeActWindow_EventArgs(String url) {
        // Delegates with a null callback, so this form yields a null getCallback() and a close
        // type of CLOSE_TYPE_NONE.
        this(url, null);
    }

    public String getUrl() {
        return url;
    }

    /**
     * 返回关闭类型。
     *
     * @return 返回值。1=表示点击ok按钮触发关闭；2=表示点击CONFIRM按钮触发关闭
     * 3=表示点击CANCEL按钮触发关闭，0=无关闭类型
     */
    public int getCloseType() {
        return closeType;
    }

    /**
     * 获取JS回调。
     */
    @Nullable
    public IApiModule.ApiCallback getCallback() {
        return callback;
    }
}
