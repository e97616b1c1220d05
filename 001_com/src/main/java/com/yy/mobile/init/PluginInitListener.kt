/*
 * Callback that receives an InitStep as plugin initialization progresses.
 */
package com.yy.mobile.init

import com.yy.mobile.start.InitStep

interface PluginInitListener {

    fun onInitStep(step: InitStep)
}
