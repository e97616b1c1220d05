/*
 * Lazily created singleton that forwards clipboard reads and writes to the web view wrapper held
 * by MidPageController. A null context makes each call return at once with no change, an empty
 * string or false. hasText is built on getText2, so it shares its error handling.
 */
package com.tencent.mtt.miniqb.base;

import android.content.Context;

/**
 * TBS内核剪切板管理类
 */
public class ClipboardHelper {
	private static ClipboardHelper instance = null;

	private ClipboardHelper() {
	}

	public synchronized static ClipboardHelper getInstance() {
		if (instance == null) {
			instance = new ClipboardHelper();
		}
		return instance;
	}

	/**
	 * 设置剪贴板的文字
	 */
	public void setText2(Context context, String text) {
		if (context == null) {
			return;
		}
		try {
			// Exceptions from the controller or wrapper chain are printed and swallowed, so
			// callers get no error signal.
			MidPageController.getInstance().getWebViewWrapper()
					.setText(context, text);
		} catch (Exception e) {
			e.printStackTrace();
		}
	};

	/**
	 * 获取剪切板的文字
	 */
	public String getText2(Context context) {
		if (context == null) {
			return "";
		}
		try {
			return MidPageController.getInstance().getWebViewWrapper()
					.getText(context);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	};

	/**
	 * 剪切板中是否有文字
	 */
	public boolean hasText(Context context) {
		if (context == null) {
			return false;
		}
		String text = getText2(context);
		// A null result from the wrapper and an empty string both count as no text.
		return text != null && text.length() > 0;
	};

}
