/*
 * Implements IAdPosMonitorCore with methods that ignore their arguments: reporting an ad position,
 * whatever its flags or nulls, and stopping monitoring both return without effect.
 */
package com.yy.mobile.dreamer.baseapi.impl

import com.yy.android.sniper.annotation.sneak.DartsRegister
import com.yy.android.sniper.api.darts.DartsTransfer
import com.yy.mobile.plugin.homeapi.core.IAdPosMonitorCore

@DartsRegister(dependent = IAdPosMonitorCore::class)
class AdPosMonitorImp: DartsTransfer(), IAdPosMonitorCore {
    override fun reportAdPosition(adCode: String?, forcePositionChange: Boolean, isFloating: Boolean, roomExtension: String?) {
    }

    override fun stopMonitoring() {
    }
}
