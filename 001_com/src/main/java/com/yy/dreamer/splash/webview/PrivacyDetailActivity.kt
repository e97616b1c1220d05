/*
 * Shows a web page whose address arrives as the INTENT_URI extra, inside a layout with a title
 * view and a control that closes the screen. onCreate sets the status bar translucent, inflates
 * the layout and finds the views. initData then appends a client suffix to the user agent, enables
 * JavaScript, copies page titles into the title view and loads the page. It also sends a
 * page-creation sample carrying the encoded address through StatisticMonitorService. onDestroy
 * stops and releases the WebView.
 */
package com.yy.dreamer.splash.webview

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.TextView
import com.yy.common.util.AppEnvironment
import com.yy.dreamer.R
import com.yy.dreamer.statisticmonitor.StatisticMonitorService
import com.yy.dreamer.statisticmonitor.biz.pagecreate.PageCreateSampling
import com.yy.mobile.util.BuildInfoUtil
import com.yy.peiwan.util.StatusBarUtil
import com.yy.peiwan.util.UrlUtils

/**
 * 隐私政策详情
 */
class PrivacyDetailActivity : Activity() {
    /**
     * Both views stay null until initView runs, and every use goes through a safe call, so a view
     * missing from the layout skips that step instead of crashing.
     */
    private var webView: WebView? = null
    private var titleView: TextView? = null

    companion object {
        const val TAG = "PrivacyDetailActivity"
        const val INTENT_URI = "intent_uri"
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initData() {
        // A missing extra gives null, which both loadUrl and the statistic below replace with an
        // empty string.
        val uri = intent.getStringExtra(INTENT_URI)
        //shared
        val sb = StringBuilder()
        // The suffix is appended to the WebView's current user agent, so the default string is
        // kept in front of it.
        sb.append(webView?.settings?.userAgentString).append(sharedVersionString())
        webView?.settings?.userAgentString = sb.toString()
        webView?.settings?.javaScriptEnabled = true
        webView?.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                // Null or blank titles are ignored, so the title view keeps whatever text it last
                // had.
                if (!title.isNullOrBlank()) {
                    titleView?.text = title
                }
            }

        }
        webView?.loadUrl(uri?:"")

        //添加页面创建统计
        StatisticMonitorService.get(PageCreateSampling::class.java)
                .set("3", UrlUtils.encode(uri?:"")).sendToDataPool()

    }

    private fun initListener() {
        findViewById<View>(R.id.w_aw_gw_u)?.setOnClickListener {
            finish()
        }
    }

    private fun initView() {
        webView = findViewById(R.id.w_aw_gw_w)
        titleView = findViewById(R.id.w_aw_gw_v)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setStatusBarTranslucent(this)
        setContentView(R.layout.w_pw_h)
        // initView must follow setContentView so the lookups find the views, and it must precede
        // initData, which reads webView.
        initView()
        initData()
        initListener()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Loading is stopped and the child views are removed before destroy is called.
        webView?.stopLoading()
        webView?.removeAllViews()
        webView?.destroy()
    }

    /**
     * UserAgent 后缀：约玩 + 版本号
     */
    fun sharedVersionString(): String {
        val env = AppEnvironment.getInstance()
        val buildInfo = BuildInfoUtil.parse(env.version)
        return " Peiwan,YY(ClientVersion:${buildInfo.versionName},ClientVerCode:$buildInfo)"
    }
}
