/*
 * Dialog OK handler that logs, then looks up GameBussDialog through ServiceLocator and shows it.
 * When the lookup yields null, nothing is shown.
 */
package com.yy.dreamer.home

import com.yy.mobile.plugin.homepage.ui.utils.dialog.OnOkListener
import game.GameBussDialog
import service.ServiceLocator
import com.baidu.yy.mobile.pandora.base.LogInjectManager
import com.yy.mobile.util.log.Logger

class MessageDialogListener internal constructor() : OnOkListener {
    override fun onOk() {
        LogInjectManager.info("Inject_MainActivity\$showMessageDialog\$1", "onOk")
        Logger.log("MainActivity#[宿主]", "MessageDialog onOk")
        ServiceLocator.get(GameBussDialog::class.java)?.showGameBussDialog()
    }
}
