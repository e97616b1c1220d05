/*
 * Holds one process-wide text size level, defaulting to 2, and maps levels 1 to 4 to
 * IX5WebSettings.TextSize values. setFontSize2 stores a new level and pushes the mapped size to
 * each window the bridge lists and to its home window. applyFontSize applies the stored level to
 * one given web view.
 */
package com.tencent.mtt.miniqb.base;

import com.tencent.mtt.miniqb.basemodule.log.Logger;
import com.tencent.smtt.export.external.interfaces.IX5WebSettings;

import java.util.List;

public class FontSettingManager {
	private static FontSettingManager instance;
	private byte fontSize = 2;

	private FontSettingManager() {
	}

	public static synchronized FontSettingManager getInstance() {
		if (instance == null) {
			instance = new FontSettingManager();
		}
		return instance;
	}

	public void setFontSize2(byte fontSize) {
		Logger.log("mini-FontSettingManager", "setFontSize() fontSize = "
				+ fontSize);
		// Setting the same level again is a no-op, so open windows are not touched a second time.
		if (this.fontSize == fontSize) {
			return;
		}
		this.fontSize = fontSize;

		IX5WebSettings.TextSize newFontSize = IX5WebSettings.TextSize.NORMAL;

		// Values outside 1 to 4 keep the NORMAL default; for example 0 and 5 both give NORMAL,
		// though the raw byte is still stored.
		switch (this.fontSize) {
		case 1:
			newFontSize = IX5WebSettings.TextSize.SMALLER;
			break;
		case 2:
			newFontSize = IX5WebSettings.TextSize.NORMAL;
			break;
		case 3:
			newFontSize = IX5WebSettings.TextSize.LARGER;
			break;
		case 4:
			newFontSize = IX5WebSettings.TextSize.LARGEST;
			break;
		}
		final BrowserWindowManager windowManager = MidPageController
				.getInstance().getWebBridge();
		if (windowManager != null) {
			List<MidPageWebView> windowList = windowManager.getWindows();
			if (windowList != null) {
				int count = windowList.size();
				for (int i = 0; i < count; i++) {
					windowList.get(i).getSettings()
							.setTextSize(newFontSize);
				}
			}
			// Set outside the list loop, so the home window is updated even when getWindows
			// returns null.
			windowManager.getHomeWindow().getSettings()
					.setTextSize(newFontSize);
		}

	}

	public void applyFontSize(MidPageWebView webView) {
		if (webView != null) {
			IX5WebSettings.TextSize newFontSize = IX5WebSettings.TextSize.NORMAL;
			switch (fontSize) {
			case 1:
				newFontSize = IX5WebSettings.TextSize.SMALLER;
				break;
			case 2:
				newFontSize = IX5WebSettings.TextSize.NORMAL;
				break;
			case 3:
				newFontSize = IX5WebSettings.TextSize.LARGER;
				break;
			case 4:
				newFontSize = IX5WebSettings.TextSize.LARGEST;
				break;
			}
			webView.getSettings().setTextSize(newFontSize);
		}
	}

	public byte getFontSize() {
		return fontSize;
	}

	/**
	 * Goes through setFontSize2, so open windows are updated too unless the level is already 2.
	 */
	public void resetFontSize() {
		setFontSize2((byte) 2);
	}
}
