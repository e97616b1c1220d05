/*
 * Shows a loading dialog with an optional message. Outside taps don't close it, but the back key
 * does.
 */
package com.yy.core.auth.ui

import android.os.Bundle
import android.view.View
import com.yy.dreamer.R
import com.yy.peiwan.baseui.widget.view.LoadingView

class WaitLoading : BootsRxBaseDialog() {
    override fun createConfig(): DialogConfig {
        return super.createConfig().apply {
            cancelOnTouchOutside = false
            cancelable = true
        }
    }

    override fun getLayoutId() = R.layout.w_mw_u

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Null when there are no arguments or no "msg" key, and then null is passed to setMessage.
        val msg = arguments?.getString("msg")
        view.findViewById<LoadingView>(R.id.w_ew_d)!!.setMessage(msg)
    }

}
