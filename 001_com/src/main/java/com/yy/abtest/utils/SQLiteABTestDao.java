/*
 * Persists one layer's experiment configs to SQLite and reads them back. The open helper is
 * created lazily, on the first call after the client has a context, and is kept from then on; both
 * the load and the save go through it. Configs are stored as JSON text and rebuilt with the
 * ExptConfig(JSONObject) constructor on read. A save replaces the whole table in one transaction,
 * so an exception part-way through leaves the previous rows in place.
 */
package com.yy.abtest.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.yy.abtest.config.ExptConfig;
import com.yy.abtest.core.YYABTestClient;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Local store of one layer's experiment configs: table "expt" (key, config JSON) in the database
 * "yyabtest_<name>.db". Without a context nothing is stored.
 */
public class SQLiteABTestDao {

    private static final String TABLE = "expt";

    private final YYABTestClient client;
    private final String name;
    private SQLiteOpenHelper helper;

    public SQLiteABTestDao(YYABTestClient client, String name) {
        this.client = client;
        this.name = name;
    }

    /**
     * Synchronized so that two threads cannot each create a helper. Without a context it returns
     * null and caches nothing, so a call after setContext can still open the database.
     */
    private synchronized SQLiteOpenHelper helper() {
        if (helper == null) {
            Context context = client == null ? null : client.getContext();
            if (context == null) {
                return null;
            }
            // Version 1 with an empty onUpgrade: the table is only created, never migrated.
            helper = new SQLiteOpenHelper(context, "yyabtest_" + name + ".db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    db.execSQL("CREATE TABLE " + TABLE + " (key TEXT PRIMARY KEY, config TEXT)");
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return helper;
    }

    public Map<String, ExptConfig> getAllExptConfig() {
        Map<String, ExptConfig> result = new HashMap<>();
        SQLiteOpenHelper h = helper();
        if (h == null) {
            return result;
        }
        try (Cursor cursor = h.getReadableDatabase().query(TABLE, new String[]{"key", "config"}, null, null, null, null, null)) {
            while (cursor.moveToNext()) {
                try {
                    // Index 0 is the key and index 1 the config, following the projection's order.
                    // A row whose JSON fails to parse is logged and skipped, and reading
                    // continues.
                    result.put(cursor.getString(0), new ExptConfig(new JSONObject(cursor.getString(1))));
                } catch (Exception e) {
                    YYSDKLog.warn("SQLiteABTestDao bad config " + cursor.getString(0));
                }
            }
        } catch (Exception e) {
            // A failure to open or query the database returns the rows read before it, possibly
            // none.
            YYSDKLog.error("SQLiteABTestDao read " + name + " failed: " + e.getMessage());
        }
        return result;
    }

    public void saveExptConfigs(Map<String, ExptConfig> configs) {
        SQLiteOpenHelper h = helper();
        if (h == null || configs == null) {
            return;
        }
        SQLiteDatabase db = h.getWritableDatabase();
        db.beginTransaction();
        try {
            // Deleting first makes the save a full replacement: keys absent from configs vanish,
            // and an empty map empties the table.
            db.delete(TABLE, null, null);
            for (Map.Entry<String, ExptConfig> entry : configs.entrySet()) {
                ContentValues values = new ContentValues();
                values.put("key", entry.getKey());
                // The read path parses this string with new JSONObject, so toString has to yield
                // JSON text.
                values.put("config", entry.getValue().toString());
                db.insert(TABLE, null, values);
            }
            // Without this mark, endTransaction rolls back, so an exception above also undoes the
            // delete.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            YYSDKLog.error("SQLiteABTestDao save " + name + " failed: " + e.getMessage());
        } finally {
            db.endTransaction();
        }
    }
}
