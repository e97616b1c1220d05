/*
 * Turns a stream of scroll callbacks into scroll-start and scroll-stop notifications to
 * MiniqbStateManager, sent from a handler on the TaskExecutor looper. The first event schedules a
 * start after 100 ms. Each later event, and the start message itself, pushes the stop to 500 ms
 * after it, so the stop fires only after half a second with no scrolling. Disabling drops pending
 * messages and resets the scrolling flag.
 */
package com.tencent.mtt.miniqb.base.ui.webcontrol;

import android.os.Handler;
import android.os.Message;

import com.tbscommonbasemodule.tencent.common.task.TaskExecutor;
import com.tencent.mtt.miniqb.base.MiniqbStateManager;
import com.tencent.mtt.miniqb.basemodule.log.Logger;

/**
 * 用户滑动页面状态监控
 * 
 */

public class WebViewScrollTracker {
	
	private WebViewScrollTracker() {
		
	}
	
	private static class Holder{
		private static final WebViewScrollTracker instance = new WebViewScrollTracker();
	}
	
	public static WebViewScrollTracker getInstance() {
		return Holder.instance;
	}
	
	private static final int MSG_SCROLL_STOP = 2001;
	private static final int MSG_SCROLL_START = 2002;
	
	private Handler scrollHandler = new Handler(TaskExecutor.getLooper()) {
		@Override
		public void handleMessage(Message msg) {
			if (!mIsEnabled) {
				return;
			}
			// Clearing the flag means the next scroll event begins a new start and stop cycle.
			if (msg.what == MSG_SCROLL_STOP) {
				scrolling = false;
				MiniqbStateManager.getInstance().notifyStateChanged("MINIQB_STATE_WEBVIEW_SCROLL_STOP", (Object) null);
			}
			else if (msg.what == MSG_SCROLL_START) {
				// The start message schedules its own stop, so one lone event still ends with a
				// stop. Example: an event at 0 ms sends the start at 100 ms and the stop at 600
				// ms.
				Message stopMsg = Message.obtain();
				stopMsg.what = MSG_SCROLL_STOP;
				scrollHandler.removeMessages(MSG_SCROLL_STOP);
				scrollHandler.sendMessageDelayed(stopMsg, 500);
				
				MiniqbStateManager.getInstance().notifyStateChanged("MINIQB_STATE_WEBVIEW_SCROLL_START", (Object) null);
			}
		}
	};

	private boolean scrolling = false;
	/**
	 * Volatile because the handler reads it on the TaskExecutor looper, which may run on a
	 * different thread from the callers.
	 */
	private volatile boolean mIsEnabled = false;
	
	public void setEnabled(boolean enabled) {
		if (enabled) {
			mIsEnabled = true;
		}
		else {
			mIsEnabled = false;
			scrollHandler.removeMessages(MSG_SCROLL_START);
			scrollHandler.removeMessages(MSG_SCROLL_STOP);
			scrolling = false;
		}
	}
	
	public void onScrollChanged(int x, int y, int dx, int dy) {
		if (!mIsEnabled) {
			Logger.log("WebViewScrollTracker", "onScrollChanged mIsEnabled=false;");
			return;
		}
		Logger.log("WebViewScrollTracker", "mIsWebViewScrolling="+scrolling+", oldx="+x+", oldy="+y + ", newx="+dx+", newy="+dy);
		// Only the timing of calls matters here; the coordinates are used only for logging.
		Message msg = Message.obtain();
		if(!scrolling){
			msg.what = MSG_SCROLL_START;
			scrollHandler.removeMessages(MSG_SCROLL_START);
			scrollHandler.removeMessages(MSG_SCROLL_STOP);
			scrollHandler.sendMessageDelayed(msg, 100);
			scrolling = true;
		} else {
			msg.what = MSG_SCROLL_STOP;
			scrollHandler.removeMessages(MSG_SCROLL_STOP);
			scrollHandler.sendMessageDelayed(msg, 500);
		}		
	}
}
