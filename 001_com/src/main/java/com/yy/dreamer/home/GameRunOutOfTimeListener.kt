package com.yy.dreamer.home

import dialog.DialogHelper
import com.baidu.yy.mobile.pandora.base.LogInjectManager

class GameRunOutOfTimeListener internal constructor() : DialogHelper.OnOkListener {
    /**
     * Confirming has no effect beyond the injected log entry.
     */
    override fun onOk() {
        LogInjectManager.info("Inject_MainActivity\$onGameRunOutOfTimeBroadcastEvent\$1", "onOk")
    }
}
