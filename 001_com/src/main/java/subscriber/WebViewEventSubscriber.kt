package subscriber

import auth.LogoutEventArgs
import com.yy.android.sniper.api.event.EventCompat
import com.yy.dreamer.webview.SafeWebView
import com.yy.mobile.EventBus
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference

/**
 * Bus events a web page hears about through its view: a logout calls the page's
 * logoutCallback(). Holds the view weakly and unbinds once the view is destroyed or gone.
 */
class WebViewEventSubscriber(view: SafeWebView) : EventCompat {
    private val viewRef = WeakReference(view)
    private var disposable: Disposable? = null

    override fun onEventBind() {
        if (disposable != null) return
        disposable = EventBus.getDefault().observe(LogoutEventArgs::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                val view = viewRef.get()
                if (view == null || view.isDestroyed) onEventUnBind() else view.loadUrl("javascript:logoutCallback()")
            }
    }

    override fun onEventUnBind() {
        disposable?.dispose()
        disposable = null
    }
}
