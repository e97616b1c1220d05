/*
 * Implements IFpsStatCore without doing anything: turning stats on or off, starting them for a tag
 * and binding a view all leave every argument untouched, null included.
 */
package com.yy.mobile.dreamer.baseapi.impl

import android.view.View
import com.yy.android.sniper.annotation.sneak.DartsRegister
import com.yy.android.sniper.api.darts.DartsTransfer
import com.garvato.core.fpsstat.IFpsStatCore

@DartsRegister(dependent = IFpsStatCore::class)
class FPSCalStatCoreImpl : DartsTransfer(), IFpsStatCore {
    override fun setFpsStatEnabled(enabled: Boolean) {
        // 空实现
    }

    override fun startFpsStat(tag: String?) {
        // 空实现
    }

    override fun bindFpsStatView(tag: String?, textView: View?) {
        // 空实现
    }
}
