/*
 * Dialog OK handler whose body only records the call through LogInjectManager, so pressing OK has
 * no other effect.
 */
package com.yy.dreamer.home

import com.yy.mobile.plugin.homepage.ui.utils.dialog.OnOkListener
import com.baidu.yy.mobile.pandora.base.LogInjectManager

class GameRunOutOfTimeListener internal constructor() : OnOkListener {
    override fun onOk() {
        LogInjectManager.info("Inject_MainActivity\$onGameRunOutOfTimeBroadcastEvent\$1", "onOk")
    }
}
