/*
 * Base dialog fragment that subclasses set up by overriding createConfig and getLayoutId. The
 * config is built lazily, once per instance. It is first read in onCreate to set the style, then
 * in onCreateDialog to set cancel behaviour, dimming, animations, background, gravity and window
 * size. onCreateView inflates the subclass layout.
 */
package com.yy.core.auth.ui

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.annotation.ColorInt
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import com.trello.rxlifecycle3.components.support.RxDialogFragment

abstract class BootsRxBaseDialog : RxDialogFragment(){

    /**
     * Lazy, so the open createConfig isn't called during construction. It runs once, on first
     * access in onCreate, and the result is reused after that.
     */
    private val configLazy = lazy(::createConfig)

    private val config: DialogConfig
        get() = configLazy.value

    open fun createConfig() = DialogConfig()

    @LayoutRes
    abstract fun getLayoutId(): Int


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to be called before the dialog is created, which is why it runs here and
        // not in onCreateDialog.
        setStyle(config.style, config.theme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(config.cancelOnTouchOutside)
        // Set on the fragment rather than the dialog, because DialogFragment applies its own
        // cancelable flag to the dialog.
        setCancelable(config.cancelable)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.run {
            setDimAmount(config.dimAmount)
        }

        dialog.window?.run {
            // The flag is always added, but with the default dimAmount of 0 nothing darkens unless
            // a subclass raises it.
            addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }

        dialog.window?.setWindowAnimations(config.windowAnimations)

        dialog.window?.setBackgroundDrawable(ColorDrawable(config.backgroundColor))

        dialog.window?.setGravity(config.gravity)

        dialog.window?.setLayout(config.layoutParams.width, config.layoutParams.height)
        return dialog
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(getLayoutId(), container, false)
    }


    class DialogConfig {

        var style = 0

        var theme = 0

        /**
         * 控制显示 Dialog背景变暗程度的参数
         * 1是完全变暗
         * 0是不变暗
         * 需配合 FLAG_DIM_BEHIND 生效
         */
        var dimAmount = 0f

        @SuppressLint("ResourceType")
        @StringRes
        var windowAnimations = 0

        @ColorInt
        var backgroundColor: Int = Color.TRANSPARENT

        //点击Dialog窗口外部 是否取消Dialog窗口显示
        var cancelOnTouchOutside = true

        //默认按返回键 是否取消正在显示的Dialog窗口
        var cancelable = true

        //可以更改Dialog窗口显示的位置
        var gravity: Int = Gravity.CENTER

        var layoutParams: ViewGroup.LayoutParams = ViewGroup.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT)
    }
}
