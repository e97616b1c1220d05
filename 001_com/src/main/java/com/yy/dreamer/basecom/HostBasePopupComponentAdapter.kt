/*
 * A base dialog fragment that takes its window settings from a Builder, which each subclass can
 * supply by overriding builder(). The Builder is created lazily on its first use in onCreate and
 * reused after that. onCreate applies its style and theme, and onCreateDialog applies cancel
 * behavior, dim, animations, background, gravity and size to the dialog window. onCreateView binds
 * events and inflates getLayoutId(), and onDestroyView unbinds them, so the two hooks follow the
 * view's lifetime. show adds the fragment through its own transaction, committed with state loss
 * allowed.
 */
package com.yy.dreamer.basecom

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
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.trello.rxlifecycle3.components.support.RxDialogFragment
import com.yy.android.sniper.api.event.EventCompat

/**
 * Subclasses must supply getLayoutId; the event hooks here do nothing but log, so subclasses
 * override them to register and release listeners.
 */
abstract class HostBasePopupComponentAdapter : RxDialogFragment(), EventCompat {

    /**
     * 构建类
     *
     */
    class Builder {
        /**
         * Dialog 的 Style，默认是 STYLE_NORMAL, 见 #DialogFragment.STYLE_NORMAL
         */
        var dialogStyle: Int = DialogFragment.STYLE_NORMAL
            get() {
                // Each Builder getter and setter logs the access and then passes the backing field
                // through unchanged, so the Builder is a plain bag of settings read by onCreate
                // and onCreateDialog.
                com.baidu.yy.mobile.pandora.base.LogInjectManager.info("Inject_HostBasePopupComponentAdapter\$Builder", "getDialogStyle")
                return field
            }
            set(value) {
                com.baidu.yy.mobile.pandora.base.LogInjectManager.info("Inject_HostBasePopupComponentAdapter\$Builder", "setDialogStyle", value)
                field = value
            }
        /**
         * Dialog 的 Theme，默认是 无
         */
        var dialogTheme: Int = 0
            get() {
                com.baidu.yy.mobile.pandora.base.LogInjectManager.info("Inject_HostBasePopupComponentAdapter\$Builder", "getDialogTheme")
                return field
            }
            set(value) {
                com.baidu.yy.mobile.pandora.base.LogInjectManager.info("Inject_HostBasePopupComponentAdapter\$Builder", "setDialogTheme", value)
                field = value
            }

        /**
         * 背景昏暗度
         */
        var dimAmount: Float = 0f
            get() {
                // onCreateDialog always adds FLAG_DIM_BEHIND, so this amount alone decides the
                // dimming; the default 0 leaves the background undimmed.
                com.baidu.yy.mobile.pandora.base.LogInjectManager.info("Inject_HostBasePopupComponentAdapter\$Builder", "getDimAmount")
                return field
            }
            set(value) {
                com.baidu.yy.mobile.pandora.base.LogInjectManager.info("Inject_HostBasePopupComponentAdapter\$Builder", "setDimAmount", value)
                field = value
            }

        /**
         * Dialog 的进出动画
         */
        @SuppressLint("ResourceType")
        @StringRes
        var windowAnimations: Int = 0
            get() {
                com.baidu.yy.mobile.pandora.base.LogInjectManager.info("Inject_HostBasePopupComponentAdapter\$Builder", "getWindowAnimations")
                return field
            }
            set(value) {
                com.baidu.yy.mobile.pandora.base.LogInjectManager.info("Inject_HostBasePopupComponentAdapter\$Builder", "setWindowAnimations", value)
                field = value
            }

        /**
         * Dialog 背景色
         */
        @ColorInt
        var backgroundColor: Int = Color.TRANSPARENT
            get() {
                // onCreateDialog wraps this color in a ColorDrawable as the window background; the
                // transparent default lets the inflated layout draw its own background.
                com.baidu.yy.mobile.pandora.base.LogInjectManager.info("Inject_HostBasePopupComponentAdapter\$Builder", "getBackgroundColor")
                return field
            }
            set(value) {
                com.baidu.yy.mobile.pandora.base.LogInjectManager.info("Inject_HostBasePopupComponentAdapter\$Builder", "setBackgroundColor", value)
                field = value
            }

        /**
         * 能否点击屏幕外部消失
         */
        var canceledOnTouchOutside: Boolean = true
            get() {
                com.baidu.yy.mobile.pandora.base.LogInjectManager.info("Inject_HostBasePopupComponentAdapter\$Builder", "getCanceledOnTouchOutside")
                return field
            }
            set(value) {
                com.baidu.yy.mobile.pandora.base.LogInjectManager.info("Inject_HostBasePopupComponentAdapter\$Builder", "setCanceledOnTouchOutside", value)
                field = value
            }

        /**
         * Dialog Cancel
         */
        var canceled:Boolean = true
            get() {
                // Applied to the fragment's isCancelable, which is separate from the outside-touch
                // flag above.
                com.baidu.yy.mobile.pandora.base.LogInjectManager.info("Inject_HostBasePopupComponentAdapter\$Builder", "getCanceled")
                return field
            }
            set(value) {
                com.baidu.yy.mobile.pandora.base.LogInjectManager.info("Inject_HostBasePopupComponentAdapter\$Builder", "setCanceled", value)
                field = value
            }

        /**
         * 显示位置
         */
        var gravity: Int = Gravity.CENTER
            get() {
                com.baidu.yy.mobile.pandora.base.LogInjectManager.info("Inject_HostBasePopupComponentAdapter\$Builder", "getGravity")
                return field
            }
            set(value) {
                com.baidu.yy.mobile.pandora.base.LogInjectManager.info("Inject_HostBasePopupComponentAdapter\$Builder", "setGravity", value)
                field = value
            }

        /**
         * 宽高属性
         */
        var layoutParams: ViewGroup.LayoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
            get() {
                // Only width and height are read, and they are passed to Window.setLayout; e.g.
                // MATCH_PARENT width with WRAP_CONTENT height and gravity BOTTOM gives a
                // full-width dialog at the bottom of the screen.
                com.baidu.yy.mobile.pandora.base.LogInjectManager.info("Inject_HostBasePopupComponentAdapter\$Builder", "getLayoutParams")
                return field
            }
            set(value) {
                com.baidu.yy.mobile.pandora.base.LogInjectManager.info("Inject_HostBasePopupComponentAdapter\$Builder", "setLayoutParams", value)
                field = value
            }
    }

    /**
     * builder() runs once, at the first get_builder call in onCreate, so it runs before any view
     * exists and later changes to what it would return are not seen.
     */
    private val _builder: Lazy<Builder> = lazy {
        com.baidu.yy.mobile.pandora.base.LogInjectManager.info("Inject_HostBasePopupComponentAdapter\$_builder\$2", "invoke")
        builder() }

    /**
     * Every read in onCreate and onCreateDialog returns the same Builder instance.
     */
    private fun get_builder(): Builder {
        com.baidu.yy.mobile.pandora.base.LogInjectManager.info("Inject_HostBasePopupComponentAdapter", "get_builder")
        return _builder.value
    }

    /**
     * 布局Id
     *
     * @return 布局Id
     */
    @LayoutRes
    abstract fun getLayoutId(): Int

    /**
     * 创建Builder
     * 默认实现：return:Builder()实例
     * @return builder
     */
    open fun builder(): Builder {
        com.baidu.yy.mobile.pandora.base.LogInjectManager.info("Inject_HostBasePopupComponentAdapter", "builder")
        // The defaults give a normal style, theme 0, no dimming, a transparent background,
        // centered placement, wrap-content size, and cancel by both back and outside touch.
        return Builder()
    }


    /**
     * 只调用一次
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        com.baidu.yy.mobile.pandora.base.LogInjectManager.info("Inject_HostBasePopupComponentAdapter", "onCreate", savedInstanceState)
        super.onCreate(savedInstanceState)
        // Must run before the dialog is created in onCreateDialog, because DialogFragment applies
        // the style and theme when it builds the dialog.
        setStyle(get_builder().dialogStyle, get_builder().dialogTheme)
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        com.baidu.yy.mobile.pandora.base.LogInjectManager.info("Inject_HostBasePopupComponentAdapter", "onCreateDialog", savedInstanceState)
        val dialog: Dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(get_builder().canceledOnTouchOutside)
        this.isCancelable = get_builder().canceled
        // Requesting the feature here comes before DialogFragment sets the content view, which
        // window features require.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Each window call uses ?., so a dialog without a window skips these settings instead of
        // failing.
        dialog.window?.setDimAmount(get_builder().dimAmount)
        dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        dialog.window?.setWindowAnimations(get_builder().windowAnimations)
        dialog.window?.setBackgroundDrawable(ColorDrawable(get_builder().backgroundColor))
        dialog.window?.setGravity(get_builder().gravity)
        dialog.window?.setLayout(get_builder().layoutParams.width, get_builder().layoutParams.height)
        return dialog
    }



    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        com.baidu.yy.mobile.pandora.base.LogInjectManager.info("Inject_HostBasePopupComponentAdapter", "onCreateView", inflater, container, savedInstanceState)
        // Events are bound on each view creation and unbound in onDestroyView, so a recreated view
        // binds again without doubling.
        onEventBind()
        // attachToRoot is false because DialogFragment puts the returned view into the dialog
        // itself.
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onDestroyView() {
        com.baidu.yy.mobile.pandora.base.LogInjectManager.info("Inject_HostBasePopupComponentAdapter", "onDestroyView")
        onEventUnBind()
        super.onDestroyView()
    }

    override fun onEventBind() {
        com.baidu.yy.mobile.pandora.base.LogInjectManager.info("Inject_HostBasePopupComponentAdapter", "onEventBind")
    }

    override fun onEventUnBind() {
        com.baidu.yy.mobile.pandora.base.LogInjectManager.info("Inject_HostBasePopupComponentAdapter", "onEventUnBind")
    }

    /**
     * commitAllowingStateLoss keeps show from throwing after the host has saved its state, but the
     * added dialog can then be lost if that state is restored.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        com.baidu.yy.mobile.pandora.base.LogInjectManager.info("Inject_HostBasePopupComponentAdapter", "show", manager, tag)
        val ft = manager.beginTransaction()
        ft.add(this, tag)
        ft.commitAllowingStateLoss()
    }
}
