package com.yy.mobile.host.plugin.cnf

import android.app.Activity
import com.yy.mobile.host.plugin.cnf.wx.WXMediaMessageMock

/**
 * Both share methods accept a null mediaMessage, so implementations must handle a share with no
 * message.
 */
interface IWeChatHandler {
    /**
     * @param activity The calling activity
     * @param mediaMessage The WeChat media message wrapper
     */
    fun shareToFriend(activity: Activity, mediaMessage: WXMediaMessageMock?)

    /**
     * @param activity The calling activity
     * @param mediaMessage The WeChat media message wrapper
     */
    fun shareToTimeline(activity: Activity, mediaMessage: WXMediaMessageMock?)
}
