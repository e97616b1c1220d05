/*
 * Singleton that shows a fixed network-unavailable toast, logging each call first.
 */
package com.yy.dreamer.homenew

import com.baidu.yy.mobile.pandora.base.LogInjectManager
import com.yy.peiwan.baseui.widget.toast.ToastUtil

object NetWorkTips {
    fun checkNetToast() {
        LogInjectManager.info("Inject_NetWorkTips", "checkNetToast")
        ToastUtil.show("网络不可用", 0)
    }
}
