package com.yy.dreamer.basecom

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Base of the host's fragments: event binding for the fragment's life (onEventBind in onCreate,
 * onEventUnBind in onDestroy), status-bar hook, subscriptions disposed with the fragment, network
 * checks and a simple status view (network error / empty) in a container of the subclass.
 */
abstract class HostBaseFragment : Fragment() {

    companion object {
        const val STATUS_LOADING = 1
        const val STATUS_NETWORK_ERROR = 2
        const val STATUS_EMPTY = 3
    }

    val handler: Handler = Handler(Looper.getMainLooper())

    private val disposables = CompositeDisposable()
    private var paused = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onEventBind()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        handleStatusBar(view, com.yy.peiwan.util.StatusBarUtil.getStatusBarHeight(view.context))
    }

    override fun onResume() {
        super.onResume()
        paused = false
    }

    override fun onPause() {
        super.onPause()
        paused = true
    }

    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
        disposables.clear()
        onEventUnBind()
    }

    open fun onEventBind() {
    }

    open fun onEventUnBind() {
    }

    open fun initData() {
    }

    /**
     * Called once the view exists with the height of the status bar; a fragment drawing under the
     * status bar makes room for it here and returns true.
     */
    open fun handleStatusBar(container: View?, statusBarHeight: Int): Boolean {
        return false
    }

    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    fun isPaused(): Boolean = paused

    open fun isVisibleToUser(): Boolean = isAdded && !isHidden && userVisibleHint

    fun isNetworkAvailable(): Boolean = com.yy.mobile.util.PhoneInfoUtil.isNetworkAvailable(context)

    /**
     * Shows a toast and returns false when there is no network.
     */
    fun checkNetToast(): Boolean {
        if (isNetworkAvailable()) {
            return true
        }
        context?.let { Toast.makeText(it, "网络不可用，请检查网络设置", Toast.LENGTH_SHORT).show() }
        return false
    }

    open fun onStateViewClick(v: View?, style: Int) {
    }

    fun initStatusLayout(statusLayout: ViewGroup?) {
        statusLayout?.removeAllViews()
        statusLayout?.visibility = View.GONE
    }

    fun releaseStatusLayout(statusLayout: ViewGroup?) {
        statusLayout?.removeAllViews()
    }

    fun showNetworkError(statusLayout: ViewGroup?) {
        showStatus(statusLayout, STATUS_NETWORK_ERROR, "网络不给力，点击重试")
    }

    fun showEmpty(statusLayout: ViewGroup?) {
        showStatus(statusLayout, STATUS_EMPTY, "暂无内容，点击刷新")
    }

    private fun showStatus(statusLayout: ViewGroup?, style: Int, text: String) {
        if (statusLayout == null) {
            return
        }
        statusLayout.removeAllViews()
        val view = TextView(statusLayout.context)
        view.text = text
        view.gravity = Gravity.CENTER
        view.setOnClickListener { onStateViewClick(it, style) }
        statusLayout.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        statusLayout.visibility = View.VISIBLE
    }
}
