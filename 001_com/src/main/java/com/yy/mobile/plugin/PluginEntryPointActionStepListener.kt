/*
 * Observes step start, update and end, and can filter a DartsFactory array.
 */
package com.yy.mobile.plugin

import com.yy.android.sniper.api.darts.DartsFactory

interface PluginEntryPointActionStepListener {

    fun onStepStart()

    fun onStepEnd()
    fun onStepUpdate()

    fun filterDarts(darts: Array<DartsFactory>): Array<DartsFactory>
}
