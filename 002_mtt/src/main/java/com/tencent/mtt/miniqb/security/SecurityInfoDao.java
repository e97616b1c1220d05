/*
 * Persists security rows through a dedicated HandlerThread. insert and update post messages and
 * return at once; the thread runs each write in order and closes the helper afterwards. queryAll
 * also runs on that thread but makes the caller wait for its rows, while exists queries directly
 * on the caller's thread. The helper object is the lock around closing and around exists, and the
 * dao itself is the monitor that queryAll waits on.
 */
package com.tencent.mtt.miniqb.security;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.tbscommonbasemodule.tencent.common.utils.DbUtils;

import java.util.ArrayList;

/**
 * 安全库操作缓存
 * 
 *
 */
public class SecurityInfoDao {

	/**
	 * Matches rows by the url column; this works because SecurityInfo.urlKey and the helper's url
	 * column are both "url".
	 */
	static public final String whereUrlClause = SecurityInfo.urlKey + "=?";
	SecurityInfoDbHelper helper = null;

	/**
	 * Passed to DbUtils as the table name; the helper uses the same string for both the database
	 * file and its table.
	 */
	String dbName = null;
	private String threadName = "rwSecurityInfoDbThread";
	private Handler handler = null;

	public SecurityInfoDao(SecurityInfoDbHelper dbHelper) {

		helper = dbHelper;
		dbName = dbHelper.getDbName();
		HandlerThread celThread = new HandlerThread(threadName,
				10);
		celThread.start();
		// Messages run one at a time on the worker looper, so writes apply in the order they were
		// sent.
		handler = new Handler(celThread.getLooper()) {

			@Override
			public void handleMessage(Message msg) {

				try {
					switch (msg.what) {
					// 101 inserts, 102 updates by url, 103 deletes by url and 105 empties the
					// table; a null obj makes 101 to 103 do nothing.
					case 101: {
						if (msg.obj != null) {
							DbUtils.insert(helper
									.openDatabase(), dbName, (ContentValues) msg.obj);
						}
						break;
					}
					case 102: {
						if (msg.obj != null) {
							String url = ((ContentValues) msg.obj)
									.getAsString(SecurityInfo.urlKey);
							String[] updateArgs = { url };
							DbUtils.update(helper
									.openDatabase(), dbName, (ContentValues) msg.obj,
									whereUrlClause, updateArgs);

						}
						break;
					}
					case 103: {

						if (msg.obj != null) {
							String url = ((ContentValues) msg.obj)
									.getAsString(SecurityInfo.urlKey);
							String[] deleteArgs = { url };
							DbUtils.delete(helper
									.openDatabase(), dbName, whereUrlClause, deleteArgs);

						}
						break;
					}

					case 105: {
						DbUtils.clearTable(helper.openDatabase(),
								dbName);
						break;
					}
					default:
						break;
					}

				} catch (Exception exception) {
					exception.printStackTrace();
				} finally {
					// The helper is closed after every message, whatever the outcome, under its
					// own lock, so this close cannot run while exists is mid-query.
					synchronized (helper) {
						helper.close();
					}
				}
			}
		};

	}

	/**
	 * Returns before the row is written; exists does not see a pending insert until the worker
	 * handles it.
	 */
	public void insert(ContentValues values) {
		Log.e("MFLOG-security", "securityInfoDBDao:insert:" + values);
		Message msg = Message.obtain(handler,
				101);
		msg.obj = values;
		msg.sendToTarget();
	}

	public void update(ContentValues values) {
		Log.e("MFLOG-security", "securityInfoDBDao:update:" + values);
		Message msg = Message.obtain(handler,
				102);
		msg.obj = values;
		msg.sendToTarget();
	}

	/**
	 * Posts the query to the worker and waits on this object for at most 2000 ms. The worker's
	 * block synchronises on the same object, so it can start only once wait releases the monitor,
	 * and its notifyAll ends the wait early. On timeout the caller gets whatever rows were
	 * collected so far, possibly none.
	 */
	public ArrayList<ContentValues> queryAll() {
		synchronized (this) {

			final ArrayList<ContentValues> results = new ArrayList<ContentValues>();
			// 延时到另一个线程
			handler.post(new Runnable() {

				@Override
				public void run() {
					synchronized (SecurityInfoDao.this) {
						try {

							Cursor dbCursor = DbUtils.query(
									helper.openDatabase(), dbName, null,
									null, null, null);
							if (dbCursor != null) {
								while (dbCursor.moveToNext()) {

									ContentValues contentValues = new ContentValues();
									int urlColumnIndex = dbCursor
											.getColumnIndex(SecurityInfoDbHelper.urlColumn);
									int extensionColumnIndex = dbCursor
											.getColumnIndex(SecurityInfoDbHelper.extendColumn);

									String demoteUrl = dbCursor
											.getString(urlColumnIndex);
									String extension = dbCursor
											.getString(extensionColumnIndex);

									// Rows with an empty url or extend are skipped.
									if (!TextUtils.isEmpty(demoteUrl)
											&& !TextUtils.isEmpty(extension)) {

										contentValues.put(
												SecurityController.urlColumn,
												demoteUrl);
										contentValues
												.put(SecurityController.extendColumn,
														extension);
										results.add(contentValues);
									}
								}
								dbCursor.close();
							}
						}

						catch (Exception e) {
							e.printStackTrace();
						}
						// Also reached after an exception, so the waiting caller returns early
						// with partial or empty results.
						SecurityInfoDao.this.notifyAll();
					}

				}
			});
			// 等待。。。
			try {
				SecurityInfoDao.this.wait(2000);
			} catch (Exception e) {
			}

			Log.e("MFLOG-security", "securityInfoDBDao:selectall:" + results);
			return results;
		}
	}

	/**
	 * Holds the helper lock so the worker's close cannot interleave; any exception, including a
	 * failed open, reports false.
	 */
	public boolean exists(String query) {

		String[] queryArgs = { query };
		try {
			synchronized (helper) {
				Cursor dbCursor = DbUtils.query(helper.openDatabase(), dbName,
						new String[] { "*" },
						whereUrlClause, queryArgs, null);

				if (dbCursor != null) {
					try {
						return dbCursor.moveToNext();
					} finally {
						dbCursor.close();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return false;
	}

	/**
	 * 
	 * 关闭db
	 */
	public void closeDb() {
		try {
			// getWritableDatabase may open or create the database just to close it; every failure
			// is ignored.
			SQLiteDatabase mDb = helper.getWritableDatabase();
			if (mDb != null) {
				mDb.close();
			}
		} catch (Throwable t) {
			// ignored, because it's close method.
		}
	}
}
