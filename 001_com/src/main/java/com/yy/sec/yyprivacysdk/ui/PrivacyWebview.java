/*
 * Shows a privacy page in a JavaScript-enabled WebView, wrapped in a FrameLayout with a back
 * button and a title bar. Each constructor calls init, which inflates the layout and puts a new
 * WebView into its container. It then registers the JavaScript bridge and loads a URL built from
 * PrvUrlConfig's template, the app id, the uid and the verify token. The page reaches Java through
 * the bridge: ui/gotoSubPage is forwarded to PrvHandleProxy, and data/webToken is answered by
 * running a script on the UI thread. The page title updates tvTitle, and the back button calls
 * either the listener or the activity. After release() the WebView is null, so later script calls
 * do nothing.
 */
package com.yy.sec.yyprivacysdk.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.yy.dreamer.R;
import com.yy.sec.yyprivacysdk.PrvControlManager;
import com.yy.sec.yyprivacysdk.token.PrvTokenProvider;
import com.yy.sec.yyprivacysdk.config.PrvUrlConfig;
import com.yy.sec.yyprivacysdk.callback.IPrvCallback;
import com.yy.sec.yyprivacysdk.callback.PrvHandleProxy;

import org.json.JSONException;
import org.json.JSONObject;

import tv.athena.klog.api.KLog;

public class PrivacyWebview extends FrameLayout {
	/**
	 * Name of the window object the page uses to call WebJavaScriptInterface.invoke.
	 */
	private static final String JScriptObject = "AndroidJSInterfaceV2";
	/**
	 * The first %s takes the quoted callback name and the second takes a JSON object; with
	 * callback cb1 and token t this becomes invokeWebMethod("cb1",{"data":"t"}). Script errors are
	 * caught and logged to the page console.
	 */
	private static final String RESULT_TO_WEB_STRING =
			"javascript:try{window.YYApiCore.invokeWebMethod(%s,%s);}catch(e){if(console)console.log(e)}";
	private String TAG = "prv-PrivacyWebview";
	private WebView webView;
	private FrameLayout frameWebview;
	private ImageView ivBack;
	private TextView tvTitle;
	/**
	 * Every constructor casts its Context to Activity, so a view built with a non-Activity context
	 * throws ClassCastException.
	 */
	private Activity activity ;
	private IBackClickListener backClickListener;
	private WebJavaScriptInterface mJScriptInter = new WebJavaScriptInterface();
	private String url = "https://privacy-test.example/pit/fe/index.html#/?appid=%s&uid=%s&verifyToken=%s";


	public PrivacyWebview(Context context) {
		super(context);
		this.activity = (Activity) context;
		init(context);
	}

	public PrivacyWebview(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.activity = (Activity) context;
		init(context);
	}

	public PrivacyWebview(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.activity = (Activity) context;
		init(context);
	}

	/**
	 * Only the title callback does work here; onReceivedTitle copies each page title into the
	 * title bar.
	 */
	private WebChromeClient mChromeClient = new WebChromeClient() {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			super.onProgressChanged(view, newProgress);
		}

		@Override
		public void onReceivedTitle(WebView view, String title) {
			super.onReceivedTitle(view, title);
			KLog.d(TAG,"onReceivedTitle: " + title);
			tvTitle.setText(title);
		}
	};

	/**
	 * The listener, if one is set, replaces the default onBackPressed rather than running before
	 * it.
	 */
	private void onBackClicked(View view) {
		if(activity == null){
			return;
		}
		if(this.backClickListener != null){
			this.backClickListener.onBack(activity);
		}else {
			activity.onBackPressed();
		}
	}

	private void init(Context context) {
		LayoutInflater layoutInflater =
			(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with this as the root attaches the layout directly under this FrameLayout.
		View view = layoutInflater.inflate(R.layout.jk, this);
		frameWebview = view.findViewById(R.id.a5w);
		ivBack = view.findViewById(R.id.l1);
		tvTitle = view.findViewById(R.id.a2s);
		// The WebView is created in code and set to MATCH_PARENT so it fills the container.
		webView = new WebView(context);
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		webView.setLayoutParams(layoutParams);
		frameWebview.addView(webView);
		WebSettings webSettings = webView.getSettings();
		webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
		webView.setWebChromeClient(mChromeClient);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSupportZoom(false);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setDomStorageEnabled(true);
		// 增加js接口
		webView.addJavascriptInterface(mJScriptInter,
			JScriptObject);
		String uid = PrvTokenProvider.INSTANCE.getUid();
		String token = PrvTokenProvider.INSTANCE.getVerifyToken();
		// The template is filled in the order app id, uid, token; String.format writes a null uid
		// or token as the text null.
		url = String.format(PrvUrlConfig.getUrlTemplate(), PrvControlManager.getInstance().getAppId(),
				uid, token);

                KLog.d(TAG, "url loaded");
                webView.loadUrl(url);
		 ivBack.setOnClickListener(view1 -> onBackClicked(view1));


	}

	private class WebJavaScriptInterface {
		@JavascriptInterface
		public void invoke(String module, String name, String parameters, String callback) {
			KLog.d(TAG, "module: " + module + ",name: " + name + ",callback: " + callback);
			KLog.d(TAG, "parameters: " + parameters);
			// Calls with an empty module or name are dropped, and any other module/name pair falls
			// through both checks and is ignored.
			if (TextUtils.isEmpty(module) || TextUtils.isEmpty(name)) {
				return;
			}
			if(TextUtils.equals("ui",module) && TextUtils.equals("gotoSubPage",name)){
				// The parameters string is passed on unparsed.
				PrvHandleProxy.Instance.onAuthRes(IPrvCallback.AuthType.onH5GotoSubPageEvent,parameters, activity);
			}
			if (TextUtils.equals("data", module) && TextUtils.equals("webToken", name)) {
				JSONObject jsonObject;
				try {
					jsonObject = new JSONObject();
					// The token is read again at request time, so it can differ from the one put
					// in the loaded URL.
					jsonObject.put("data", PrvTokenProvider.INSTANCE.getVerifyToken());
					KLog.d(TAG, "webToken sent, callback: " + callback);
					// JSONObject.quote escapes the callback name into a JavaScript string literal,
					// so quotes in it cannot break the script.
					invokeJavascript(String.format(RESULT_TO_WEB_STRING, JSONObject.quote(callback),jsonObject.toString()));
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		}
	}

	/**
	 * Nothing runs without an activity. WebView must be driven from the UI thread, so the script
	 * is posted there: evaluateJavascript on KitKat and later, otherwise loadUrl with the
	 * javascript: URL.
	 */
	private void invokeJavascript(String javascript) {

		if (javascript != null && activity != null) {

			activity.runOnUiThread(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? new Runnable() {

                @Override
                public void run() {
                    // The runnable may run after release() has set webView to null.
                    if (webView == null) {
                        return;
                    }
                    webView.evaluateJavascript(javascript, null);
                }
            } : new Runnable() {

                @Override
                public void run() {
                    if (webView == null) {
                        return;
                    }
                    webView.loadUrl(javascript);
                }
            });

		}

	}

	/**
	 * The WebView is detached from its container before it is destroyed. The activity and the
	 * listener stay set.
	 */
	public void release() {
		if (frameWebview != null) {
			frameWebview.removeAllViews();
			frameWebview = null;
		}

		if (webView != null) {
			webView.destroy();
			webView = null;
		}
	}

	public void setBackClickListener(IBackClickListener backClickListener) {
		this.backClickListener = backClickListener;
	}

	public interface IBackClickListener{
		void onBack(Activity activity);
	}
}
