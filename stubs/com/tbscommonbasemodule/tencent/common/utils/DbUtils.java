// Stands in for the maker's common base module SQLite helper (com.tbscommonbasemodule, no registry serves it):
// thin wrappers over SQLiteDatabase.
package com.tbscommonbasemodule.tencent.common.utils;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class DbUtils {
    public static long insert(SQLiteDatabase db, String table, ContentValues values) {
        return db.insert(table, null, values);
    }

    public static int update(SQLiteDatabase db, String table, ContentValues values, String where, String[] args) {
        return db.update(table, values, where, args);
    }

    public static int delete(SQLiteDatabase db, String table, String where, String[] args) {
        return db.delete(table, where, args);
    }

    public static int clearTable(SQLiteDatabase db, String table) {
        return db.delete(table, null, null);
    }

    public static Cursor query(SQLiteDatabase db, String table, String[] columns, String where, String[] args, String orderBy) {
        return db.query(table, columns, where, args, null, null, orderBy);
    }

    public static void execSql(SQLiteDatabase db, String sql) {
        db.execSQL(sql);
    }

    public static boolean tableExists(SQLiteDatabase db, String table) {
        Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name=?", new String[]{table});
        try {
            return c.moveToFirst();
        } finally {
            c.close();
        }
    }
    public static Cursor rawQuery(SQLiteDatabase db, String sql) {
        return db.rawQuery(sql, null);
    }

    /** Rows whose column key equals value; every row when key is null. */
    public static Cursor queryWhere(SQLiteDatabase db, String table, String key, String value) {
        if (key == null) {
            return db.query(table, null, null, null, null, null, null);
        }
        return db.query(table, null, key + "=?", new String[]{value}, null, null, null);
    }

    public static void beginTransaction(SQLiteDatabase db) {
        db.beginTransaction();
    }

    /** Commits what was done since beginTransaction. */
    public static void endTransaction(SQLiteDatabase db) {
        db.setTransactionSuccessful();
        db.endTransaction();
    }
}
