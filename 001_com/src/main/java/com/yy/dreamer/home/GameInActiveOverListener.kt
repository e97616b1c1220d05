/*
 * Dialog OK handler that only logs the press, under the main activity's tag, and takes no further
 * action.
 */
package com.yy.dreamer.home

import com.yy.mobile.plugin.homepage.ui.utils.dialog.OnOkListener
import com.baidu.yy.mobile.pandora.base.LogInjectManager
import com.yy.mobile.util.log.Logger

class GameInActiveOverListener internal constructor() : OnOkListener {
    override fun onOk() {
        LogInjectManager.info("Inject_MainActivity\$onGameInActiveOverBroadcastEvent\$1", "onOk")
        Logger.log("MainActivity#[宿主]", "onGameInActiveOverBroadcastEvent onOk")
    }
}
