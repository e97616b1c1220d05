/*
 * Bottom-anchored dialog that asks for clipboard access, reports its show, refuse and allow events
 * to Hiido, and passes the user's choice to a Callback. The callback is held in the companion
 * rather than on the instance. show stores it and then hands the class to DialogShower, which
 * builds the fragment, so the new instance reads that shared field. A button click calls onCancel
 * or onOk and then dismissAllowingStateLoss. That leads to onDismiss, which calls the callback's
 * onDismiss and clears the field unless the activity is changing configuration. One callback is
 * held at a time, so a later show replaces an earlier one.
 */
package com.yy.dreamer.home

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.baidu.yy.mobile.pandora.base.LogInjectManager
import com.yy.dreamer.R
import com.yy.dreamer.basecom.HostBasePopupComponentAdapter
import com.yy.dreamer.utils.DialogShower
import com.yy.mobile.dreamer.statistic.HiidoReporter
import com.garvato.core.host.statistic.hiido.HiidoStatKeys

/**
 * 剪切板权限 dialog
 */
class ClipboardPermissionDialog : HostBasePopupComponentAdapter() {

    /**
     * onCancel and onOk come from the two buttons before dismissal. onDismiss comes on every
     * dismissal, including the one that follows a button press.
     */
    interface Callback {
        fun onCancel()
        fun onOk()
        fun onDismiss()
    }

    fun hiidoReport(eventId: String) {
        LogInjectManager.info("Inject_ClipboardPermissionDialog", "hiidoReport", eventId)
        // Every event from this dialog is reported with the same fixed second argument, so only
        // eventId tells them apart.
        HiidoReporter.report(eventId, "n2212")
    }

    override fun getLayoutId(): Int {
        LogInjectManager.info("Inject_ClipboardPermissionDialog", "layoutId")
        return R.layout.w_ow_s
    }

    override fun builder(): HostBasePopupComponentAdapter.Builder {
        LogInjectManager.info("Inject_ClipboardPermissionDialog", "builder")
        return super.builder().apply {
            dimAmount = 0.4f
            gravity = Gravity.BOTTOM
            // Both dimensions are MATCH_PARENT, while gravity and dimAmount above set where the
            // content sits and how dark the backdrop is.
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            dialogTheme = R.style.w_ww_x
            windowAnimations = R.style.w_fw_p
        }
    }

    override fun onDestroyView() {
        LogInjectManager.info("Inject_ClipboardPermissionDialog", "onDestroyView")
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        LogInjectManager.info("Inject_ClipboardPermissionDialog", "onDismiss", dialog)
        super.onDismiss(dialog)
        callback?.onDismiss()
        // During a configuration change the callback is kept so the recreated fragment can still
        // deliver the choice. Otherwise it is cleared so a stale callback is not invoked by a
        // later instance.
        if (activity?.isChangingConfigurations != true) callback = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        LogInjectManager.info("Inject_ClipboardPermissionDialog", "onViewCreated", view, savedInstanceState)
        super.onViewCreated(view, savedInstanceState)

        activity?.let {
            // The title wraps a string resource in quotes. It is set only while the fragment is
            // attached to an activity; otherwise the layout's own text stays.
            view.findViewById<TextView>(R.id.w_aw_dw_3)?.text = "\"${it.getString(R.string.w_aw__)}\"想访问你的剪切板"
        }

        view.findViewById<TextView>(R.id.w_ew_s)?.setOnClickListener { onRefuseClicked(
            it
        ) }
        view.findViewById<TextView>(R.id.w_fw_1)?.setOnClickListener { onAllowClicked(
            it
        ) }

        // The show event is reported each time the view is created, so a view recreated by a
        // configuration change reports it again.
        hiidoReport(HiidoStatKeys.CLIPBOARD_EVENT_ID_SHOW)
    }

    /**
     * 拒绝访问剪切板
     */
    private fun onRefuseClicked(view: View) {
        LogInjectManager.info("Inject_ClipboardPermissionDialog", "onViewCreated\$lambda-1", this, view)
        hiidoReport(HiidoStatKeys.CLIPBOARD_EVENT_ID_REFUSED)
        // The callback runs before dismissal, so the choice is handled before onDismiss releases
        // the permission helper.
        callback?.onCancel()
        // The AllowingStateLoss variant lets the dismiss go through even after the activity has
        // saved its state.
        dismissAllowingStateLoss()
    }

    /**
     * 允许访问剪切板
     */
    private fun onAllowClicked(view: View) {
        LogInjectManager.info("Inject_ClipboardPermissionDialog", "onViewCreated\$lambda-2", this, view)
        hiidoReport(HiidoStatKeys.CLIPBOARD_EVENT_ID_ALLOWED)
        callback?.onOk()
        dismissAllowingStateLoss()
    }

    companion object {
        const val TAG = "ClipboardPermissionDialog"

        fun getCallback(): Callback? {
            LogInjectManager.info("Inject_ClipboardPermissionDialog\$Companion", "getCallback")
            return callback
        }

        fun setCallback(callback: Callback?) {
            LogInjectManager.info("Inject_ClipboardPermissionDialog\$Companion", "setCallback", callback)
            this.callback = callback
        }

        /**
         * The callback is stored before DialogShower.show, so it is already set when the new
         * instance's buttons or dismissal fire.
         */
        fun show(act: Activity, fm: FragmentManager, callback: Callback) {
            LogInjectManager.info("Inject_ClipboardPermissionDialog\$Companion", "show", act, fm, callback)
            setCallback(callback)
            DialogShower.show(act, fm, Bundle(), ClipboardPermissionDialog::class.java, TAG)
        }

        /**
         * This is shared by every dialog instance and is cleared on dismiss.
         */
        private var callback: Callback? = null
    }
}
