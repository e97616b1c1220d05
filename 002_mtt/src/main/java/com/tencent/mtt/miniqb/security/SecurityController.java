/*
 * Decides the security level for a page url and keeps a record of past results per url, both in
 * memory and in a SQLite table. A caller first pushes the latest server reply through
 * setSecurityInfo and then calls checkSecurityInfo. The check looks the url up in the static
 * cachedInfos list, which is filled from the database when empty, and uses the pushed reply when
 * needed; the outcome goes to MttSecurityManager.notifyListeners. cacheSecurityInfo writes a
 * result through the dao and mirrors it into cachedInfos. The dao and the cache are static and
 * shared by every instance; reset closes the database, drops the cache and clears the singleton.
 */
package com.tencent.mtt.miniqb.security;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.tbscommonbasemodule.tencent.common.utils.StringUtils;
import com.tencent.mtt.miniqb.base.MiniQbPreferenceManager;
import com.tencent.mtt.miniqb.base.ui.BaseUiManager;
import com.tencent.mtt.miniqb.download.business.MttSecurityManager;
import com.tencent.mtt.miniqb.download.business.MttSecurityManager.SecurityCheckResult;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 安全检测总控
 * 
 *
 */
public class SecurityController {

	/**
	 * Declared volatile so the double-checked locking in getInstance gives other threads a fully
	 * built controller.
	 */
	private static volatile SecurityController instance = null;
	/**
	 * checkSecurityInfo acts only when its pType equals this value; as a public static field, a
	 * change here affects every caller.
	 */
	public static int triggerType = 1;

	public String logTag = "securityController";
	/**
	 * Holds the reply most recently parsed by setSecurityInfo; each new reply overwrites it, so
	 * checks compare against whatever was pushed last, whichever url it was for.
	 */
	public SecurityInfo securityInfo = null;
	/**
	 * Created only by the constructor, and only when a host activity exists; while it is null,
	 * nothing is persisted or loaded.
	 */
	public static SecurityInfoDao dao = null;
	/**
	 * In-memory mirror of the stored rows, matched by url ignoring case; reset sets it to null and
	 * the next constructor creates it again, empty.
	 */
	public static ArrayList<SecurityCheckResult> cachedInfos = null;

	public static String safePageUrl = "http://res.example/safe/miniSafe.html";

	/**
	 * Copied from the helper so the ContentValues built here use the same keys the dao reads and
	 * writes.
	 */
	static public String urlColumn = SecurityInfoDbHelper.urlColumn;
	static public String extendColumn = SecurityInfoDbHelper.extendColumn;

	/**
	 * Builds an empty parse target and, if the host activity is available, a dao on the
	 * application context; the static cache is replaced with an empty list even if an earlier
	 * instance had filled it.
	 */
	public SecurityController() {
		Context context = BaseUiManager.getInstance().getHostActivity();
		securityInfo = new SecurityInfo();

		if (context != null) {
			dao = new SecurityInfoDao(new SecurityInfoDbHelper(
					context.getApplicationContext(), null));
		}
		cachedInfos = new ArrayList<SecurityCheckResult>();
	};

	private void applyLevel(int level) {
		
	}
	/**
	 * The unlocked test keeps later calls cheap; the second test inside the lock stops two threads
	 * from both constructing a controller.
	 */
	public static SecurityController getInstance() {
		if (instance == null) {
			synchronized (SecurityController.class) {
				if (instance == null) {
					instance = new SecurityController();
				}
			}
		}

		return instance;
	}

	/**
	 * 设置安全信息
	 * 
	 * @param params
	 *            "{
	 *            "url":
	 *            "http://www.hao123.com/",
	 *            "STLevel":0,
	 *            "STType":"",
	 *            "STSubLevel":"",
	 *            "STFlag":"",
	 *            "STInfoUrl":""}"
	 */
	public void setSecurityInfo(Object params) {
		Log.d("MFLOG-" + this.logTag, "setSecurityInfo params:" + params);
		// The argument must be a JSONObject, or a ClassCastException reaches the caller; a null
		// passes the cast, and parseFrom then keeps the previous values.
		this.securityInfo.parseFrom((JSONObject) params);
	}

	/**
	 * 检查安全信息
	 * 
	 * @param queryInfo
	 *            要检查的url
	 * @param pType
	 *            触发类型
	 */
	public void checkSecurityInfo(String queryInfo, int pType) {
		Log.d("MFLOG-security", "securityController:checkSecurityInfo params:"
				+ queryInfo);
		// Null or empty urls, and any trigger type other than triggerType, are ignored silently.
		if (!TextUtils.isEmpty(queryInfo)) {
			if (pType == triggerType) {
				checkUrlSecurityInfo(queryInfo);
			}
		}

	}

	private void checkUrlSecurityInfo(String url) {

		Log.e("MFLOG-security", "securityController:checkUrlSecurityInfo " + url);
		SecurityCheckResult result = null;
		// Local, file, javascript and data urls, or a disabled check setting, skip both the lookup
		// and the notification.
		if (isCheckableUrl(url)
				&& MiniQbPreferenceManager.getInstance().isSecurityCheckEnabled()) {
			try {
				// May block on the database while the memory cache is empty. The test below
				// rebuilds the result when nothing is cached, or when the pushed reply has a
				// non-empty level different from the cached one, even if that reply was for
				// another url. Example: cached level 2 with a pushed STLevel "3" goes to the
				// reply, while an empty pushed level keeps the cached result.
				result = findCachedInfo(url);
				if (result != null) {
					Log.e("MFLOG-security",
							"securityController:checkUrl is in memory: "
									+ url + ", =" + result.securityLevel);
				}else{
					Log.e("MFLOG-security",
							"securityController:checkUrl is  not in memory : "
									+ url );
				}
				// 1。是否在缓存
				if (result == null
						|| (securityInfo != null 
						&& !TextUtils
								.isEmpty(securityInfo.level) && (securityInfo == null
								|| TextUtils
										.isEmpty(securityInfo.level) 
										|| result.securityLevel != Integer
								.parseInt(securityInfo.level)))) {
					// 3。服务器是否返回正确内容
					if (securityInfo == null) {
						// Reached only when securityInfo is null; the url goes to
						// MttSecurityManager.checkUrl and the method returns without notifying
						// listeners.
						Log.e("MFLOG-security",
								"securityController:checkUrl resp back is null!");
						MttSecurityManager.getInstance().checkUrl(url, null,
								0, 2,
								false, null, null);
						return;
					}

					// levelForUrl returns a level only when the pushed reply's url equals this url
					// ignoring case; a reply for another page falls to the branch below.
					String level = securityInfo.levelForUrl(url);
					if (TextUtils.isEmpty(level)) {
						// With no matching reply, the url goes to MttSecurityManager.checkUrl and
						// nothing is notified here.
						Log.e("MFLOG-security",
								"securityController:checkUrl resp back is no ok for level is null !");
						MttSecurityManager.getInstance().checkUrl(url, null,
								0, 2,
								false, null, null);
						return;
					} else {
						// A non-numeric level throws NumberFormatException here, and the catch
						// below turns that into no notification.
						applyLevel(Integer.parseInt(level));

						Log.e("MFLOG-security",
								"securityController:checkUrl resp back is ok! "
										+ url + ", =" + level);

						// Built from the whole pushed reply, so its flag and sub-level must also
						// be numeric strings; this method only notifies it, and storing goes
						// through cacheSecurityInfo, which it does not call.
						result = toCacheInfo(securityInfo);
					}

				}
			} catch (Exception e) {
				// Any failure, including a number that does not parse, drops the result, so
				// listeners hear nothing for this url.
				Log.e("MFLOG-security",
						"securityController:checkUrl exception "
								+ e.getMessage());
				result = null;
			}

			// Listeners get either the cached result, when the reply did not replace it, or the
			// one built from the reply.
			if (result != null) {
				MttSecurityManager.getInstance().notifyListeners(result);

			}

		}else{
			Log.e("MFLOG-security",
					"securityController:checkUrlSecurityInfo disabled: "
							+ url );
		}

	}

	/**
	 * False for empty urls and for urls the StringUtils helpers class as local, file, javascript
	 * or data; any other url counts as checkable.
	 */
	public boolean isCheckableUrl(String url) {
		if (TextUtils.isEmpty(url) || StringUtils.isLocalUrl(url)
				|| (StringUtils.isFileUrl(url)) || StringUtils.isJavascriptUrl(url)
				|| StringUtils.isDataUrl(url)) {
			return false;
		}

		return true;
	}

	/**
	 * True when the result's level appears in the comma-separated list from
	 * getSecurityCheckConfig. Example: with config "1,3", level 3 gives true and level 2 gives
	 * false. Level 4 and a null result always give false. Entries that do not parse as integers,
	 * such as " 3" with a leading space, are skipped after the stack trace is printed.
	 */
	public boolean isLevelConfigured(
			SecurityCheckResult result) {
		if (result == null || result.securityLevel == 4) {
			return false;
		}
		String level = MiniQbPreferenceManager.getInstance().getSecurityCheckConfig();
		if (TextUtils.isEmpty(level)) {
			return false;
		}

		String levels[] = level.split(",");
		if (levels != null) {
			int wantedLevel = 0;
			for (String s : levels) {

				try {
					wantedLevel = Integer.parseInt(s);
					if (result.securityLevel == wantedLevel) {
						return true;
					}

				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		}

		return false;
	}

	/**
	 * Flag, level and sub-level must be numeric strings; an empty string left by a missing key
	 * also makes Integer.parseInt throw.
	 */
	private SecurityCheckResult toCacheInfo(SecurityInfo securityInfo) {
		SecurityCheckResult result = new SecurityCheckResult();

		result.securityFlag = Integer.parseInt(securityInfo.flag);
		result.infoUrl = securityInfo.infoUrl;
		result.securityLevel = Integer.parseInt(securityInfo.level);
		result.securitySubLevel = Integer.parseInt(securityInfo.subLevel);
		result.securityType = securityInfo.type;
		result.url = securityInfo.url;
		return result;

	}

	/**
	 * Updates the row if one exists for the url, otherwise inserts one, then mirrors the result in
	 * memory. The existence check runs now on the caller's thread, while the write runs later on
	 * the dao's thread. With no dao nothing is stored, not even in memory; a null info throws
	 * NullPointerException.
	 */
	public void cacheSecurityInfo(SecurityCheckResult info) {

		Log.d("MFLOG-security", "securityController:cachedSecurityInfo [in]:"
				+ info);
		if (dao != null) {
			if (isInDatabase(info.url)) {
				dao.update(toContentValues(info));

			} else {
				dao.insert(toContentValues(info));
			}
			updateCache(info);
		}

	}

	private void loadCacheFromDb() {
		// 1。加载数据库到内存
		Log.d("MFLOG-security", "securityController:DBtoMemory");
		if (cachedInfos != null && dao != null) {
			cachedInfos.clear();
			// queryAll blocks for up to two seconds and may return fewer rows if it times out.
			ArrayList<ContentValues> saves = dao.queryAll();
			for (ContentValues content : saves) {
				Log.d("MFLOG-security", "securityController:DBtoMemory [in]:"
						+ content);
				cachedInfos.add(fromContentValues(content));
			}
		}
	}

	/**
	 * Linear search ignoring case. While the list is empty, each call reloads from the database,
	 * so repeated misses on an empty table each wait on queryAll.
	 */
	private SecurityCheckResult findCachedInfo(String url) {
		SecurityCheckResult result = null;

		if (TextUtils.isEmpty(url)) {
			return null;
		}
		// 是否在内存
		if (cachedInfos == null || cachedInfos.size() < 1) {
			loadCacheFromDb();

		}

		if (cachedInfos.size() > 0) {

			for (SecurityCheckResult res : cachedInfos) {
				if (url.equalsIgnoreCase(res.url)) {
					return res;
				}
			}

		}

		return result;
	}

	/**
	 * Copies the new fields into the matching object in place, so the stored url keeps its first
	 * spelling; an unmatched result is appended as the same object passed in.
	 */
	private void updateCache(SecurityCheckResult info) {
		if (info == null || TextUtils.isEmpty(info.url)) {
			return;
		}

		if (cachedInfos != null) {
			boolean found = false;
			for (SecurityCheckResult res : cachedInfos) {
				if (info.url.equalsIgnoreCase(res.url)) {
					// update

					res.securityLevel = info.securityLevel;
					res.securitySubLevel = info.securitySubLevel;
					res.securityType = info.securityType;
					res.infoUrl = info.infoUrl;
					res.securityFlag = info.securityFlag;
					found = true;
					break;
				}
			}
			if (!found) {
				cachedInfos.add(info);
			}
		}

	}

	/**
	 * A synchronous query on the caller's thread, so it sees only writes the dao thread has
	 * already finished.
	 */
	private boolean isInDatabase(String url) {
		boolean ret = dao.exists(url);
		Log.d("MFLOG-security", "securityController:isInCached [in]:" + url
				+ ", [out]: " + ret);
		return ret;
	}

	/**
	 * Packs the fields other than url into single-quoted, JSON-like text for the extend column;
	 * org.json accepts single quotes and bare keys, which lets fromContentValues read it back.
	 * Numbers are written quoted: level 3 becomes STLevel:'3'. Returns null for a null info or an
	 * empty url, and the dao's handler skips a null.
	 */
	private ContentValues toContentValues(SecurityCheckResult info) {

		ContentValues contentValues = null;
		if (info != null && !TextUtils.isEmpty(info.url)) {
			contentValues = new ContentValues();
			StringBuffer sbf = new StringBuffer();
			sbf.append("{").append(SecurityInfo.flagKey).append(":'")
					.append(info.securityFlag).append("',")
					.append(SecurityInfo.infoUrlKey).append(":'")
					.append(escapeValue(info.infoUrl)).append("',")
					.append(SecurityInfo.levelKey).append(":'")
					.append(info.securityLevel).append("',")
					.append(SecurityInfo.subLevelKey).append(":'")
					.append(info.securitySubLevel).append("',")
					.append(SecurityInfo.typeKey).append(":'")
					.append(escapeValue(info.securityType)).append("'").append("}");

			contentValues.put(urlColumn, info.url);
			contentValues.put(extendColumn, sbf.toString());
		}

		return contentValues;
	}

	/**
	 * Backslashes are escaped before quotes, so the new escapes are not doubled: a'b is stored as
	 * a\'b. A null becomes an empty string and reads back as one.
	 */
	private static String escapeValue(String value) {
		if (value == null) {
			return "";
		}
		return value.replace("\\", "\\\\").replace("'", "\\'");
	}

	/**
	 * Unreadable extend text leaves only url set. A missing or non-numeric number field throws
	 * NumberFormatException, which is not caught here and goes to the caller.
	 */
	private SecurityCheckResult fromContentValues(ContentValues contentValues) {
		SecurityCheckResult result = null;
		if (contentValues != null) {
			result = new SecurityCheckResult();
			result.url = contentValues.getAsString(urlColumn);
			String extend = contentValues.getAsString(extendColumn);
			JSONObject jsonObj;
			try {
				jsonObj = new JSONObject(extend);

				result.securityLevel = Integer.parseInt(jsonObj
						.optString(SecurityInfo.levelKey));
				result.securityFlag = Integer.parseInt(jsonObj
						.optString(SecurityInfo.flagKey));
				result.infoUrl = jsonObj.optString(SecurityInfo.infoUrlKey);
				result.securitySubLevel = Integer.parseInt(jsonObj
						.optString(SecurityInfo.subLevelKey));
				result.securityType = jsonObj.optString(SecurityInfo.typeKey);
			} catch (JSONException e1) {
				e1.printStackTrace();
			}

		}

		return result;
	}

	/**
	 * The next getInstance builds a new controller, which creates a new dao if a host activity
	 * exists.
	 */
	public static void reset() {
		if (dao != null) {
			dao.closeDb();
		}
		if (cachedInfos != null) {
			cachedInfos.clear();
		}
		cachedInfos = null;
		instance = null;
	}

}
