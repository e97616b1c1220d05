/*
 * Opens the security database through SQLiteOpenHelper and creates its single table, which has the
 * same name as the database file: an id key, a url column and an extend text column. Schema steps
 * are keyed by version number and applied in ascending order on creation or upgrade. openDatabase
 * recreates the table if it has gone missing.
 */
package com.tencent.mtt.miniqb.security;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.tbscommonbasemodule.tencent.common.utils.DbUtils;
import com.tencent.mtt.miniqb.basemodule.log.Logger;

/**
 * 安全库数据库帮助类
 * 
 *
 */
public class SecurityInfoDbHelper extends SQLiteOpenHelper {

	/**
	 * Passed to SQLiteOpenHelper; raising it makes onUpgrade run applyVersion for each version
	 * above the stored one.
	 */
	static public int version = 1;
	static public String dbName = "miniqb_security_info_db";
	static public String urlColumn = "url";
	static public String extendColumn = "extend";
	private String tag = "SecurityInfoDBHelper";
	private String databaseName = null;
	private String idColumn = "id";

	/**
	 * 数据库帮助类
	 * 
	 * @param context
	 *            应用上下文
	 * @param factoryPassed
	 *            游标工厂类
	 */
	public SecurityInfoDbHelper(Context context, SQLiteDatabase.CursorFactory factoryPassed) {
		super(context, dbName, factoryPassed, version);
		databaseName = dbName;
	}

	/**
	 * 创建数据表
	 * 
	 * @param database
	 *            SQL数据库
	 */
	@Override
	public void onCreate(SQLiteDatabase database) {

		int dbVersion = version;
		applyVersion(database, dbVersion);
	}

	/**
	 * 数据库版本更新
	 * 
	 * @param database
	 *            SQL数据库
	 * @param oldVersion
	 *            旧版本号
	 * @param newVersion
	 *            新版本号
	 */
	@Override
	public void onUpgrade(SQLiteDatabase database, int oldVersion,
			int newVersion) {
		// Applies each step after oldVersion up to newVersion; for example, 1 to 3 runs steps 2
		// and 3, which applyVersion ignores.
		final int updateVersionBegin = oldVersion + 1;
		for (int dbVersion = updateVersionBegin; dbVersion <= newVersion; dbVersion++) {
			applyVersion(database, dbVersion);
		}
	}

	public String getDbName() {
		return databaseName;
	}

	/**
	 * 版本更新
	 * 
	 * @param database
	 *            SQL数据库
	 * @param dbVersion
	 *            数据库版本
	 */
	private void applyVersion(SQLiteDatabase database, int dbVersion) {
		switch (dbVersion) {
		// Only version 1 has a step; any other number changes nothing.
		case 1:
			createTable(database);
			break;
		default:
			break;
		}
	}

	/**
	 * 创建数据表
	 * 
	 * @param database
	 *            SQL数据库
	 */
	private void createTable(SQLiteDatabase database) {

		try {
			StringBuffer stringBuffer = new StringBuffer();
			// IF NOT EXISTS lets openDatabase run this again without failing. url has no unique
			// constraint, so the controller checks existence before choosing insert or update.
			// Errors are logged and swallowed, leaving the database without the table.
			stringBuffer.append("CREATE TABLE IF NOT EXISTS ").append(dbName)
					.append(" (").append(idColumn)
					.append(" INTEGER PRIMARY KEY, ").append(urlColumn)
					.append(" TEXT, ").append(extendColumn).append(" TEXT")
					.append(");");

			DbUtils.execSql(database, stringBuffer.toString());

		} catch (Exception e) {
			Logger.log(tag, "create securityinfo table error, " + e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * 获得SQL数据库
	 * 
	 * @return SQL数据库
	 */
	public SQLiteDatabase openDatabase() {
		SQLiteDatabase database = getWritableDatabase();
		// Checks for the table on every open and recreates it if absent, which covers a table
		// dropped while the version stayed the same.
		if (!DbUtils.tableExists(database, dbName)) {
			this.onCreate(database);

		}

		return database;

	}
}
