/*
 * Gates app start behind a privacy consent popup and then an 18+ age confirmation, and stores each
 * answer as a boolean in PreferenceStore. The companion's show() displays this full-screen
 * DialogFragment, which loads a bundled privacy page, until consent is stored; after that it goes
 * straight to the age check. Once both flags are set, observers of IPrivacyDelegate receive onOk
 * through NotificationCenter, while either cancel button finishes the host activity. A true result
 * from show() means a dialog is up and onOk comes later; false means both checks had already
 * passed.
 */
package com.yy.dreamer.splash

import android.annotation.TargetApi
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import android.app.AlertDialog
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.webkit.WebView
import android.widget.TextView
import com.yy.common.notification.NotificationCenter
import com.yy.dreamer.R
import com.yy.mobile.ui.utils.DensityUtils
import com.yy.mobile.util.ResolutionUtils
import com.yy.mobile.util.log.Logger2
import com.yy.mobile.util.pref.PreferenceStore

class PrivacyPopupComponent : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val alertDialog = super.onCreateDialog(savedInstanceState)
        // Outside touches and the back key are both blocked, so the two buttons are the only way
        // out.
        alertDialog.setCanceledOnTouchOutside(false)
        setCancelable(false)
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        alertDialog.window?.setDimAmount(0.6f) //0 - 1
        alertDialog.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        alertDialog.window?.setWindowAnimations(R.style.DialogAnimation)
        alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        alertDialog.window?.setGravity(Gravity.CENTER)
        // The window is 80% of the screen width, for example 864 px on a 1080 px wide screen, with
        // a fixed height taken from 403 dp.
        alertDialog.window?.setLayout((ResolutionUtils.getScreenWidth(activity) * 0.8).toInt(), DensityUtils.dip2px(activity, 403f))
        return alertDialog
    }


    override
    fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.layout_privacy_popup, container, false)
        view.findViewById<WebView>(R.id.web_content)?.loadUrl("file:///android_asset/privacy/privacy.html")
        view.findViewById<View>(R.id.btn_cancel)?.setOnClickListener {
            // Cancelling stores nothing, so the popup appears again on the next start.
            activity?.finish()
        }
        view.findViewById<View>(R.id.btn_ok)?.setOnClickListener {
            // dismissAllowingStateLoss does not throw if the activity state was already saved.
            dismissAllowingStateLoss()
            // This literal equals KEY_POPUP_SHOWN, so show() skips the popup from now on.
            PreferenceStore.getInstance().putBoolean("PrivacyPopupComponent", true)
            // ensureAge18 returns false only when the age flag is already stored; then no dialog
            // follows, so onOk has to be sent here.
            val runNext = ensureAge18(activity, null)
            if(runNext){
                Logger2.info("PrivacyPopupComponent","->check18ageDialog ")
            }else{
                NotificationCenter.getObserver(IPrivacyDelegate::class.java).onOk()
            }
        }
        return view
    }

    companion object {

        const val TAG = "PrivacyPopupComponent"

        private const val KEY_POPUP_SHOWN = "PrivacyPopupComponent"
        private const val KEY_AGE_CONFIRM = "key_age18"

        @JvmStatic
        fun show(root: FragmentActivity?, fragmentManager: FragmentManager): Boolean {
            // With consent already stored, the result rests on the age check alone: false if the
            // age is confirmed, true if the age flag is still unset.
            var pass = PreferenceStore.getInstance().getBoolean(KEY_POPUP_SHOWN, false)
            if(pass) return ensureAge18(root)
            val dialog = PrivacyPopupComponent()
            dialog.show(fragmentManager, KEY_POPUP_SHOWN)
            return true
        }


        /**
         * 检查年龄的方法
         * @return true 弹窗 已经显示  false 表示已通过
         */
        private fun ensureAge18(activity: FragmentActivity?, run: (() -> Unit)? = null): Boolean {
            if (PreferenceStore.getInstance().getBoolean(KEY_AGE_CONFIRM, false)) {
                return false
            }
            // Confirming stores the age flag before onOk is sent, so the next show() returns false
            // without a dialog; refusing finishes the activity and stores nothing.
            showOkCancelDialog(
                    activity,
                    "追吖是一个恋爱交友平台，仅支持18岁以上用户，请确认是否年满18周岁。",
                    "是的，我已满18岁",
                    "不，我还未满18岁",
                    onOkListener = {
                        PreferenceStore.getInstance().putBoolean(KEY_AGE_CONFIRM, true)
                        run?.invoke()
                        NotificationCenter.getObserver(IPrivacyDelegate::class.java).onOk()
                    },
                    onCancelListener = {
                        activity?.finish()
                    })
            return true
        }


        /**
         * Shows a non-cancelable AlertDialog from a custom layout with one message and two
         * labelled buttons; each button dismisses the dialog before it calls its listener.
         */
        private fun showOkCancelDialog(activity: FragmentActivity?, message: String, ok: String, cancel: String, onOkListener: () -> Unit, onCancelListener: () -> Unit) {
            if (!isActivityValid(activity)) {
                Logger2.info(TAG, "showOkCancelDialog ActivityInvalid....")
                return
            }
            val dialog = AlertDialog.Builder(activity!!, R.style.MyAlertDialogStyle).create()
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
            dialog.show()
            val window = dialog.window!!
            // The layout is set on the window after show(), because show() runs the AlertDialog's
            // own content setup, which would otherwise replace it.
            window.setContentView(R.layout.app_layout_ok_cancel_dialog)
            val messageView = window.findViewById<TextView>(R.id.message)!!
            messageView.visibility = View.VISIBLE
            messageView.text = message
            val okButton = window.findViewById<TextView>(R.id.btn_ok)!!
            if (!TextUtils.isEmpty(ok)) {
                okButton.visibility = View.VISIBLE
                okButton.text = ok
            } else {
                okButton.visibility = View.GONE
            }
            okButton.setOnClickListener {
                dialog.dismiss()
                onOkListener()
            }
            val cancelButton = window.findViewById<TextView>(R.id.btn_cancel)!!
            if (!TextUtils.isEmpty(cancel)) {
                cancelButton.visibility = View.VISIBLE
                cancelButton.text = cancel
            } else {
                cancelButton.visibility = View.GONE
            }
            cancelButton.setOnClickListener {
                dialog.dismiss()
                onCancelListener()
            }
        }

        @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
        fun isActivityValid(activity: FragmentActivity?): Boolean {
            if (activity == null) {
                Logger2.warn("PrivacyPopupComponent", "Fragment $this not attached to Activity")
                return false
            }
            if (activity.isFinishing) {
                Logger2.warn("PrivacyPopupComponent", "activity is finishing")
                return false
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed) {
                Logger2.warn("PrivacyPopupComponent", "activity is isDestroyed")
                return false
            }
            return true
        }
    }
}
