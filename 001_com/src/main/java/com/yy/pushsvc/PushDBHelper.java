/*
 * Keeps the push service's local state in one SQLite database, reached through a single shared
 * helper. It stores the device token row, the bound account and ticket, received message ids with
 * a bitmask state, notification statistics, one pending delayed message, registered receivers, and
 * time tables of spans for service uptime, network type, TCP connection and app running state.
 * Writers insert a span and later set the end of the newest row; readers return whole tables as
 * lists or maps; clear and revise methods prune old rows or shift times by a deviation. A string
 * key/value store is backed by SharedPreferences or by str_2_str_table, chosen once in the
 * constructor. Schema changes run through onUpgrade, which calls public onUpgradeXtoY steps by
 * reflection and rebuilds every table when a step fails; most database methods catch their errors,
 * log them and return null, false or -1.
 */
package com.yy.pushsvc;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.yy.pushsvc.msg.PushMessage;
import com.yy.pushsvc.msg.RegPushAppV2Req;
import com.yy.pushsvc.msg.TicketInfo;
import com.yy.pushsvc.thirdparty.ThirdPartyPushType;
import com.yy.pushsvc.util.AppPackageUtil;
import com.yy.pushsvc.util.PushLog;
import com.yy.pushsvc.util.PushTimeCalculator;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * SQLiteOpenHelper subclass with a private constructor, so all callers go through getInstance and
 * share one helper, one cached database object and one key/value backend choice. The version given
 * to super is mDBVer and fresh tables come from CREATE_SQL, so a schema change needs both a new
 * CREATE_SQL text and a matching public upgrade step.
 */
public class PushDBHelper extends SQLiteOpenHelper {

    private static final String TAG = "PushDBHelper";

    /**
     * Schema version handed to SQLiteOpenHelper; it equals the target of the last reflective step,
     * onUpgrade13to14. Raising it to N without a public onUpgrade(N-1)toN method makes onUpgrade
     * hit NoSuchMethodException and rebuild every table, which discards all stored rows.
     */
    private static int mDBVer = 14;
    /**
     * File name of the database in the app's private database directory; a different name would
     * start from an empty file through onCreate.
     */
    private static String mDBName = "com.yy.pushsvc.db";

    /**
     * Lazily built singleton, assigned only inside the synchronized getInstance.
     */
    private static PushDBHelper mHelper;

    /**
     * Context from the first getInstance call; later contexts are ignored because the helper
     * already exists. It is used for the app key check in recordMsg, the vendor checks in
     * getAllToken and the preferences file in the constructor.
     */
    private Context mcontext;

    /**
     * Drop statements keyed by table name, using the same keys as CREATE_SQL so a table can be
     * dropped and recreated by name, as rebuildStateCollectionData does. deleteAllTable walks this
     * map, so a table present in CREATE_SQL but not here would survive the drop phase of rebuildDB
     * and then make its create statement fail.
     */
    private static final Map<String, String> DROP_SQL = new HashMap<String, String>() {
        {
            put("push_info", "drop table push_info;");

            put("push_ctl_info", "drop table push_ctl_info;");

            put("push_jni_watcher", "drop table push_jni_watcher;");

            put("push_account_info", "drop table push_account_info;");

            put("push_msg", "drop table push_msg;");

            put("push_start_info", "drop table push_start_info;");

            put("push_receivers", "drop table push_receivers;");

            put("push_ctl_info_from_server", "drop table push_ctl_info_from_server;");

            put("push_svc_alive_time_table", "drop table push_svc_alive_time_table;");

            put("push_svc_net_time_table", "drop table push_svc_net_time_table;");

            put("push_svc_tcp_time_table", "drop table push_svc_tcp_time_table;");

            put("app_running_status_table", "drop table app_running_status_table;");

            put("app_net_access_table", "drop table app_net_access_table;");

            put("push_cmd_time_table", "drop table push_cmd_time_table;");
            put("str_2_str_table", "drop table str_2_str_table;");

            put("push_account_bind_token", "drop table push_account_bind_token;");

            put("push_notification_state_statistics", "drop table push_notification_state_statistics;");

            put("push_delaymsg_table", "drop table push_delaymsg_table;");

            put("push_repetitive_msg", "drop table push_repetitive_msg;");

            // 删除push_localpush_table
            put("push_localpush_table", "drop table push_localpush_table;");

            // push_recv_history
            put("push_recv_history", "drop table push_recv_history;");
        }
    };

    /**
     * Current schema, one create statement per table keyed by name. onCreate and rebuildDB run
     * every entry, and several upgrade steps reuse single entries, so editing a definition changes
     * both fresh installs and tables added during an upgrade. No statement refers to another
     * table, so the unspecified HashMap order does not matter.
     */
    private static final Map<String, String> CREATE_SQL = new HashMap<String, String>() {
        {
            put("push_info",
                    "create table push_info(" +
                            "token varchar(256), deviceid varchar(64), mac varchar(64));");

            put("push_ctl_info",
                    "create table push_ctl_info(" +
                            "test integer);");

            put("push_jni_watcher",
                    "create table push_jni_watcher(" +
                            "pid integer);");

            put("push_account_info",
                    "create table push_account_info(" +
                            "appid integer primary key, " +
                            "account varchar(64), " +
                            "ticket varchar(64), " +
                            "multi bit, " +
                            "appver varchar(64), " +
                            "thirdpartytoken varchar(256), " +
                            "umengtoken varchar(256)" +
                            ");");

            // state holds bit flags merged with OR in addMsgState and changed with XOR in
            // clearMsgState; getUnreportedMsgs treats any non-zero state as pending. msgflag keeps
            // recordMsg's fromThirdParty boolean as 1 or 0.
            put("push_msg",
                    "create table push_msg(" +
                            "id integer primary key autoincrement, " +
                            "msg_id long, " +
                            "msg_body varchar(4096), " +
                            "state long, " +
                            "msgflag bit, " +
                            "time_stamp long);");

            put("push_start_info", "create table push_start_info(start_time long, times integer);");

            put("push_receivers",
                    "create table push_receivers(id integer primary key autoincrement, pkg_name varchar(128), class_name varchar(128));");

            put("push_ctl_info_from_server",
                    "create table push_ctl_info_from_server(version integer, stop integer, not_restart integer, no_crash_report integer);");

            put("push_svc_alive_time_table",
                    "create table push_svc_alive_time_table(id integer primary key autoincrement, start long, end long);");

            put("push_svc_net_time_table",
                    "create table push_svc_net_time_table(id integer primary key autoincrement, type integer, start long, end long);");

            put("push_svc_tcp_time_table",
                    "create table push_svc_tcp_time_table(id integer primary key autoincrement, tcp_connected integer, start long, end long);");

            put("app_running_status_table",
                    "create table app_running_status_table(id integer primary key autoincrement, status integer, start long, end long);");

            put("app_net_access_table",
                    "create table app_net_access_table(id integer primary key autoincrement, status integer, time long);");

            // cmd is the primary key, so updateCmdTimeTable must update an existing row; inserting
            // a second row for the same cmd would violate the constraint.
            put("push_cmd_time_table",
                    "create table push_cmd_time_table(cmd varchar(64) primary key, cmd_key long, time long);");

            put("str_2_str_table",
                    "create table str_2_str_table(id integer primary key autoincrement, key_str varchar(256), val_str varchar(256));");

            // Holds at most one account because savePushAccountToPersistence deletes all rows
            // before inserting. getTicket reads it by position: account is column 0, app_ticket
            // column 1, app_ticke_type column 2.
            put("push_account_bind_token",
                    "create table push_account_bind_token(account varchar(64) ,app_ticket varchar(256), app_ticke_type integer);");

            put("push_notification_state_statistics",
                    "create table push_notification_state_statistics(id integer primary key autoincrement, pushchannel varchar(64), state long, pushid long, msgid long);");

            // getPushDelayMsg reads columns 1 to 6 by position, so any new column has to be
            // appended after time_stamp rather than placed between them.
            put("push_delaymsg_table",
                    "create table push_delaymsg_table(id integer primary key autoincrement, pushid long, msgid long, msg_body varchar(4096), msg_time long, msg_channel integer, trans_type integer, time_stamp long);");

            put("push_repetitive_msg",
                    "create table push_repetitive_msg(id integer primary key autoincrement, msgid long);");

            // 新增push_localpush_table
            put("push_localpush_table",
                    "create table push_localpush_table(id integer primary key autoincrement, pushid varchar(256), msg_body varchar(4096), createtime long, ttl integer, unread integer);");

            // push_recv_history
            put("push_recv_history",
                    "create table push_recv_history(id integer primary key autoincrement, msgid long, time_stamp long);");
        }
    };

    /**
     * Non-null only on the devices chosen in the constructor. Every string key/value method tests
     * it to choose between SharedPreferences and str_2_str_table, so one process uses one store,
     * and values written under the other store are not seen.
     */
    private SharedPreferences sp;

    /**
     * Sends an insert to the backend chosen in the constructor. It does not look for an existing
     * key; addOrUpdateStrKey2StrVal does that before calling here.
     */
    private void addStrKey2StrVal(String key, String val) {
        if (sp != null) {
            addStrKey2StrValSp(key, val);
        } else {
            addStrKey2StrValDb(key, val);
        }
    }

    /**
     * Inserts a new str_2_str_table row without checking for the key, so two calls for one key
     * leave two rows and getStrValDb returns whichever the query yields first. Null key or value
     * is logged and ignored; open or insert failures are logged and reported, not thrown.
     */
    private void addStrKey2StrValDb(String key, String val) {
        if (key == null || val == null) {
            PushLog.log(
                    "PushDBHelper.addStrKey2StrValDb invalid args, key=" + key +
                            ", value=" + val);
            return;
        }
        try {
            SQLiteDatabase db = getWritableDatabase();
            if (db == null) {
                return;
            }
            PushLog.log("PushDBHelper.addStrKey2StrVal key=" + key + ", value=" + val);
            ContentValues values = new ContentValues();
            values.put("key_str", key);
            values.put("val_str", val);
            long rowId = db.insert("str_2_str_table", null, values);
            if (rowId < 0) {
                PushLog.log("PushDBHelper.addStrKey2StrVal failed on saving to db");
            }
        } catch (Throwable ex) {
            PushLog.log("PushDBHelper.addStrKey2StrVal can not open db for writeable: " + ex.toString());
            PushInfoCollector.instance().dbErrorHappened();
        }
    }

    /**
     * putString replaces any value already stored under the key, so on this backend add and update
     * behave the same. apply writes to disk in the background, but reads in this process see the
     * new value at once.
     */
    private void addStrKey2StrValSp(String key, String val) {
        if (key == null || val == null) {
            PushLog.log(
                    "PushDBHelper.addStrKey2StrValDb invalid args, key=" + key +
                            ", value=" + val);
            return;
        }
        sp.edit().putString(key, val).apply();
    }

    /**
     * Decides whether a column exists from the column list of an empty query, so no rows are
     * fetched. It takes the database as a parameter because upgrade steps call it while
     * SQLiteOpenHelper is still opening the database, when calling getWritableDatabase again is
     * not allowed. A missing table makes the query throw, which is logged and yields false.
     */
    private boolean checkColumnExist(SQLiteDatabase db, String table, String column) {
        boolean result = false;
        Cursor cursor = null;
        try {
            // Limit "0" returns a cursor that carries the table's column names but no rows.
            cursor = db.query(table, null, null, null, null, null, null, "0");
            result = (cursor != null && cursor.getColumnIndex(column) != -1);
        } catch (Exception e) {
            PushLog.log("PushDBHelper.checkColumnExists... error" + e.getMessage());
            PushInfoCollector.instance().dbErrorHappened();
        } finally {
            if (null != cursor && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Drops each table named in DROP_SQL that currently exists; the isTableExist check lets
     * databases from older schemas, which lack some tables, pass without a drop error. It works on
     * the passed database because rebuildDB calls it from inside onUpgrade.
     */
    private void deleteAllTable(SQLiteDatabase db) {
        // One try surrounds the whole loop, so the first failing drop stops the remaining drops,
        // and the error goes only to the Android log.
        try {
            for (Entry<String, String> entry : DROP_SQL.entrySet()) {
                String tableName = entry.getKey();
                String dropSql = entry.getValue();
                if (isTableExist(db, tableName)) {
                    Log.d(TAG, "deleteAllTable: tableName=" + tableName);
                    db.execSQL(dropSql);
                }
            }
        } catch (Throwable e) {
            Log.e(TAG, "deleteAllTable: ", e);
        }
    }

    /**
     * Scans app_net_access_table for a time outside 0..Integer.MAX_VALUE, the same range
     * addAppNetworkAccess accepts, and returns true at the first such row. An empty table, a null
     * database or any error gives false, so a read failure counts as clean data.
     */
    private boolean dirtyDataInAppNetworkAccess() {
        boolean result = false;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = getWritableDatabase();
            if (db == null) {
                return result;
            }
            cursor = db.rawQuery("select * from app_net_access_table;", null);
            while (cursor.moveToNext()) {
                long time = cursor.getLong(cursor.getColumnIndex("time"));
                // Example: time=-5 or time=3000000000 marks the table dirty; time=0 or
                // time=2147483647 does not.
                if (time > Integer.MAX_VALUE || time < 0) {
                    PushLog.log("PushDBHelper.getAppNetworkAccess, find dirty data, time=" + time);
                    result = true;
                    break;
                }
            }
        } catch (Throwable ex) {
            PushLog.log("PushDBHelper.getAppNetworkAccess can not open db for writeable: " + ex.toString());
            PushInfoCollector.instance().dbErrorHappened();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return result;
    }

    /**
     * Same range test as dirtyDataInAppNetworkAccess, applied to both start and end of
     * app_running_status_table; start=100 with end=-1 is dirty because end is negative.
     */
    private boolean dirtyDataInAppRunningStatusTimeTable() {
        boolean result = false;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = getWritableDatabase();
            if (db == null) {
                return result;
            }
            cursor = db.rawQuery("select * from app_running_status_table;", null);
            while (cursor.moveToNext()) {
                long start = cursor.getLong(cursor.getColumnIndex("start"));
                long end = cursor.getLong(cursor.getColumnIndex("end"));
                if (start > Integer.MAX_VALUE || end > Integer.MAX_VALUE || start < 0 || end < 0) {
                    PushLog.log("PushDBHelper.dirtyDataInAppRunningStatusTimeTable, find dirty data, "
                            + "start=" + start + ", end=" + end);
                    result = true;
                    break;
                }
            }
        } catch (Throwable ex) {
            PushLog.inst();
            PushLog.log("PushDBHelper.getAppRunningStatusTimeTable can not open db for writeable: " + ex.toString());
            PushInfoCollector.instance().dbErrorHappened();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return result;
    }

    /**
     * Same start/end range test for push_svc_net_time_table; returns at the first dirty row.
     */
    private boolean dirtyDataInNetStatusTimeTable() {
        boolean result = false;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = getWritableDatabase();
            if (db == null) {
                return result;
            }
            cursor = db.rawQuery("select * from push_svc_net_time_table;", null);
            while (cursor.moveToNext()) {
                long start = cursor.getLong(cursor.getColumnIndex("start"));
                long end = cursor.getLong(cursor.getColumnIndex("end"));
                if (start > Integer.MAX_VALUE || end > Integer.MAX_VALUE || start < 0 || end < 0) {
                    PushLog.inst();
                    PushLog.log("PushDBHelper.dirtyDataInNetStatusTimeTable, find dirty data, "
                            + "start=" + start + ", end=" + end);
                    result = true;
                    break;
                }
            }
        } catch (Throwable ex) {
            PushLog.inst();
            PushLog.log("PushDBHelper.dirtyDataInNetStatusTimeTable can not open db for writeable: " + ex.toString());
            PushInfoCollector.instance().dbErrorHappened();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return result;
    }

    /**
     * Same start/end range test for push_svc_alive_time_table; here a null database falls through
     * to the final return false instead of returning early.
     */
    private boolean dirtyDataInPushSvcRunningTime() {
        boolean result = false;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = getWritableDatabase();
            if (db != null) {
                cursor = db.rawQuery("select * from push_svc_alive_time_table;", null);
                while (cursor.moveToNext()) {
                    long start = cursor.getLong(cursor.getColumnIndex("start"));
                    long end = cursor.getLong(cursor.getColumnIndex("end"));
                    if (start > Integer.MAX_VALUE || end > Integer.MAX_VALUE || start < 0 || end < 0) {
                        result = true;
                        PushLog.log("PushDBHelper.dirtyDataInPushSvcRunningTime, find dirty data, "
                                + "start=" + start + ", end=" + end);
                        break;
                    }
                }
            }
        } catch (Throwable ex) {
            PushLog.log("PushDBHelper.dirtyDataInPushSvcRunningTime can not open db for writeable: " + ex.toString());
            PushInfoCollector.instance().dbErrorHappened();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return result;
    }

    /**
     * Same start/end range test for push_svc_tcp_time_table.
     */
    private boolean dirtyDataInTcpStatusTimeTable() {
        boolean result = false;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = getWritableDatabase();
            if (db == null) {
                return result;
            }
            cursor = db.rawQuery("select * from push_svc_tcp_time_table;", null);
            while (cursor.moveToNext()) {
                long start = cursor.getLong(cursor.getColumnIndex("start"));
                long end = cursor.getLong(cursor.getColumnIndex("end"));
                if (start > Integer.MAX_VALUE || end > Integer.MAX_VALUE || start < 0 || end < 0) {
                    PushLog.log("PushDBHelper.dirtyDataInTcpStatusTimeTable, find dirty data, "
                            + "start=" + start + ", end=" + end);
                    result = true;
                    break;
                }
            }
        } catch (Throwable ex) {
            PushLog.log("PushDBHelper.dirtyDataInTcpStatusTimeTable can not open db for writeable: " + ex.toString());
            PushInfoCollector.instance().dbErrorHappened();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return result;
    }

    /**
     * Builds the helper on the first call and returns the same object afterwards; synchronized so
     * two threads cannot both build one. Construction does not open the database; SQLiteOpenHelper
     * opens it on the first getReadableDatabase or getWritableDatabase call, which is also when
     * onCreate or onUpgrade run.
     */
    public static synchronized PushDBHelper getInstance(Context context) {
        if (mHelper == null)
            mHelper = new PushDBHelper(context);
        return mHelper;
    }

    /**
     * Database side of getStrVal: returns val_str of the first row whose key_str equals key, or
     * null when the key is null, absent, or the query throws SQLiteException. Other exception
     * types are not caught here.
     */
    private String getStrValDb(String key) {
        if (key == null) {
            return null;
        }
        String val = null;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = getReadableDatabase();
            if (db == null) {
                return val;
            }
            cursor = db.rawQuery("select * from str_2_str_table where key_str=?", new String[] { key });
            // Only the first matching row is read, which matters when addStrKey2StrValDb was
            // called twice for one key.
            if (cursor.moveToNext()) {
                val = cursor.getString(cursor.getColumnIndex("val_str"));
            }
        } catch (SQLiteException e) {
            PushLog.log("PushDBHelper.getStrVal " + e.getMessage());
            PushInfoCollector.instance().dbErrorHappened();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return val;
    }

    /**
     * Preferences side of getStrVal. A missing key gives an empty string here but null from
     * getStrValDb, so TextUtils.isEmpty treats both stores alike while a plain null check does
     * not.
     */
    private String getStrValSp(String key) {
        if (key == null) {
            return null;
        }
        return sp.getString(key, "");
    }

    /**
     * True when at least one str_2_str_table row has this key; false on a null database or
     * SQLiteException.
     */
    private boolean hasStrKeyDb(String key) {
        boolean result = false;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = getReadableDatabase();
            if (db == null) {
                return result;
            }
            // String.valueOf turns a null key into the text "null" before binding, so a null key
            // is looked up as that literal text instead of being passed as a null bind argument.
            cursor = db.query("str_2_str_table", null, "key_str=?", new String[] { String.valueOf(key) },
                    null, null, null);
            result = cursor.moveToFirst();
        } catch (SQLiteException e) {
            PushLog.log("PushDBHelper.hasStrKey " + e.getMessage());
            PushInfoCollector.instance().dbErrorHappened();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return result;
    }

    /**
     * contains also reports keys whose stored value is an empty string.
     */
    private boolean hasStrKeySp(String key) {
        return sp.contains(key);
    }

    /**
     * Tri-state answer: 1 when the table has no rows, 0 when it has rows, and -1 when the name is
     * null, the database is null, the count column is not found or the query throws, which
     * includes a table that does not exist. The public wrappers pass this through, except
     * isEmptyDelayTable, which compares it with 1.
     */
    private int isTableEmpty(String tableName) {
        if (tableName == null) {
            return -1;
        }
        int result = -1;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = getWritableDatabase();
            if (db == null) {
                return result;
            }

            // count(*) always returns one row, so the branch below that sets 1 is reached for a
            // missing cursor or row; an ordinary empty table arrives as count == 0.
            cursor = db.query(tableName, new String[] { "count(*)" }, null, null, null, null, null);
            if (cursor == null || !cursor.moveToNext()) {
                PushLog.log("PushDBHelper.isTableEmpty is empty");
                result = 1;
            } else {
                int index = cursor.getColumnIndex("count(*)");
                if (index == -1) {
                    PushLog.log("PushDBHelper.isTableEmpty invalid index=" + index);
                } else {
                    int count = cursor.getInt(index);
                    if (count == 0) {
                        result = 1;
                    } else if (count > 0) {
                        result = 0;
                    }
                }
            }
        } catch (Throwable ex) {
            PushLog.log("PushDBHelper.isTableEmpty can not open db for writeable: " + ex.toString());
            PushInfoCollector.instance().dbErrorHappened();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return result;
    }

    /**
     * Recovery for a failed upgrade: drops every known table, then runs every create statement,
     * leaving an empty database with the current schema. Tokens, accounts, messages and time
     * tables are all lost. A failing create ends the loop, so tables after it in map order are not
     * created.
     */
    private void rebuildDB(SQLiteDatabase db) {
        PushLog.log("PushDBHelper", ".rebuildDB");
        deleteAllTable(db);

        try {
            for (Entry<String, String> entry : CREATE_SQL.entrySet()) {
                String table = entry.getKey();
                String createSql = entry.getValue();
                Log.d(TAG, "rebuildDB: table=" + table);
                db.execSQL(createSql);
            }

        } catch (Throwable e) {
            PushLog.log("PushDBHelper", "- rebuildDB: " + Log.getStackTraceString(e));
        }
    }

    /**
     * Drops and recreates only the five time tables, discarding their rows while accounts,
     * messages and the key/value store stay. There is no try here, so an exception from opening
     * the database or from execSQL propagates to clearDirtyData and its caller.
     */
    private void rebuildStateCollectionData() {
        SQLiteDatabase db = getWritableDatabase();
        if (db == null) {
            PushLog.log("PushDBHelper.rebuildStateCollectionData, open db failed");
            return;
        }
        String[] arrayTableNames = new String[] {
            "push_svc_alive_time_table",
            "push_svc_net_time_table",
            "push_svc_tcp_time_table",
            "app_running_status_table",
            "app_net_access_table",
        };

        // Only existing tables are dropped, so a missing table cannot make the drop fail; after
        // this loop none of the five exists and the plain create statements below do not hit a
        // duplicate table.
        for (String tableName : arrayTableNames) {
            if (isTableExist(db, tableName)) {
                String dropSql = DROP_SQL.get(tableName);
                db.execSQL(dropSql);
            }
        }
        db.execSQL(CREATE_SQL.get("push_svc_alive_time_table"));
        db.execSQL(CREATE_SQL.get("push_svc_net_time_table"));
        db.execSQL(CREATE_SQL.get("push_svc_tcp_time_table"));
        db.execSQL(CREATE_SQL.get("app_running_status_table"));
        db.execSQL(CREATE_SQL.get("app_net_access_table"));
    }

    /**
     * Sends an update to the backend chosen in the constructor.
     */
    private void updateStrKey2StrVal(String key, String val) {
        if (sp != null) {
            updateStrKey2StrValSp(key, val);
        } else {
            updateStrKey2StrValDb(key, val);
        }
    }

    /**
     * Sets val_str for every row with this key_str, but only after a query finds at least one; a
     * missing key stays absent, so new keys have to go through addStrKey2StrVal or
     * addOrUpdateStrKey2StrVal. Null arguments are logged and ignored.
     */
    private void updateStrKey2StrValDb(String key, String val) {
        if (key == null || val == null) {
            PushLog.log(
                    "PushDBHelper.updateStrKey2StrValDb invalid args, key=" + key +
                            ", value=" + val);
            return;
        }

        Cursor cursor = null;
        try {
            SQLiteDatabase db = getWritableDatabase();
            if (db == null) {
                return;
            }
            cursor = db.query("str_2_str_table", null, "key_str=?", new String[] { key }, null, null, null);
            if (cursor.moveToNext()) {
                ContentValues values = new ContentValues();
                values.put("key_str", key);
                values.put("val_str", val);
                PushLog.log("PushDBHelper.updateStrKey2StrVal, key=" + key + ", value=" + val);
                db.update("str_2_str_table", values, "key_str=?", new String[] { key });
            }
        } catch (Throwable ex) {
            PushLog.log("PushDBHelper.updateStrKey2StrVal can not open db for writeable: " + ex.toString());
            PushInfoCollector.instance().dbErrorHappened();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Same as addStrKey2StrValSp: putString creates or overwrites the key, so update needs no
     * existence check on this backend.
     */
    private void updateStrKey2StrValSp(String key, String val) {
        if (key == null || val == null) {
            PushLog.log(
                    "PushDBHelper.updateStrKey2StrValSp invalid args, key=" + key +
                            ", value=" + val);
            return;
        }
        sp.edit().putString(key, val).apply();
    }

    /**
     * Appends one network-access event with status stored as given. time must lie in
     * 0..Integer.MAX_VALUE; anything else is logged and dropped, which keeps
     * dirtyDataInAppNetworkAccess from finding rows written here.
     */
    public void addAppNetworkAccess(int status, long time) {
        if (time > Integer.MAX_VALUE || time < 0) {
            PushLog.log("PushDBHelper.addAppNetworkAccess invalid args, status=" + status + ", time=" + time);
            return;
        }
        try {
            SQLiteDatabase db = getWritableDatabase();
            if (db == null) {
                return;
            }
            PushLog.log("PushDBHelper.addAppNetworkAccess status=" + status + ", time=" + time);
            ContentValues values = new ContentValues();
            values.put("status", status);
            values.put("time", time);
            long rowId = db.insert("app_net_access_table", null, values);
            if (rowId < 0) {
                PushLog.log("PushDBHelper.addAppNetworkAccess failed on saving to db");
            }
        } catch (Throwable ex) {
            PushLog.log("PushDBHelper.addAppNetworkAccess can not open db for writeable: " + ex.toString());
            PushInfoCollector.instance().dbErrorHappened();
        }
    }

    /**
     * Starts a new app running-state span. The start/end range check matches
     * dirtyDataInAppRunningStatusTimeTable, and updateAppRunningStatusToTimeTable later sets end
     * on the newest row, which is this one when nothing was inserted after it.
     */
    public void addAppRunningStatusToTimeTable(int status, long start, long end) {
        if (start > Integer.MAX_VALUE || end > Integer.MAX_VALUE || start < 0 || end < 0) {
            PushLog.inst();
            PushLog.log("PushDBHelper.addAppRunningStatusToTimeTable invalid args, status=" + status +
                    ", start=" + start + ", end=" + end);
            return;
        }
        try {
            SQLiteDatabase db = getWritableDatabase();
            if (db == null) {
                return;
            }
            PushLog.log("PushDBHelper.addAppRunningStatusToTimeTable status=" + status +
                    ", start=" + start + ", end=" + end);
            ContentValues values = new ContentValues();
            values.put("status", status);
            values.put("start", start);
            values.put("end", end);
            long rowId = db.insert("app_running_status_table", null, values);
            if (rowId < 0) {
                PushLog.log("PushDBHelper.addAppRunningStatusToTimeTable failed on saving to db");
            }
        } catch (Throwable ex) {
            PushLog.inst();
            PushLog.log("PushDBHelper.addAppRunningStatusToTimeTable can not open db for writeable: " + ex.toString());
            PushInfoCollector.instance().dbErrorHappened();
        }
    }

    /**
     * Adds bits to a message's state by reading the first push_msg row with this msg_id and
     * writing back old OR state. Example: stored 1 and state 4 give 5; adding 4 again leaves 5.
     * Nothing happens when no row matches, and the update's where clause changes every row with
     * that msg_id.
     */
    public void addMsgState(long msgid, long state) {
        Cursor cursor = null;
        try {
            SQLiteDatabase db = getWritableDatabase();
            if (db == null) {
                return;
            }
            cursor = db.query("push_msg", null, "msg_id=" + msgid, null, null, null, null);
            if (cursor.moveToNext()) {
                long oldState = cursor.getLong(cursor.getColumnIndex("state"));
                oldState |= state;
                ContentValues values = new ContentValues();
                values.put("state", oldState);
                PushLog.log("PushDBHelper.addMsgState, msgid=" + msgid + " updating state to " + values.getAsLong("state"));
                db.update("push_msg", values, "msg_id=" + msgid, null);
            }
        } catch (Throwable ex) {
            PushLog.log("PushDBHelper.addMsgState can not open db for writeable: " + ex.toString());
            PushInfoCollector.instance().dbErrorHappened();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Starts a network-type span in push_svc_net_time_table after the same 0..Integer.MAX_VALUE
     * check on start and end; updateNetworkStatusToTimeTable later sets the end of the newest row.
     */
    public void addNetworkStatusToTimeTable(int type, long start, long end) {
        if (start > Integer.MAX_VALUE || end > Integer.MAX_VALUE || start < 0 || end < 0) {
            PushLog.log("PushDBHelper.addNetworkStatusToTimeTable invalid args, type=" + type +
                    ", start=" + start + ", end=" + end);
            return;
        }
        try {
            SQLiteDatabase db = getWritableDatabase();
            if (db == null) {
                return;
            }
            PushLog.log("PushDBHelper.addNetworkStatusToTimeTable type=" + type +
                    ", start=" + start + ", end=" + end);
            ContentValues values = new ContentValues();
            values.put("type", type);
            values.put("start", start);
            values.put("end", end);
            long rowId = db.insert("push_svc_net_time_table", null, values);
            if (rowId < 0) {
                PushLog.log("PushDBHelper.addNetworkStatusToTimeTable failed on saving to db");
            }
        } catch (Throwable ex) {
            PushLog.inst();
            PushLog.log("PushDBHelper.addNetworkStatusToTimeTable can not open db for writeable: " + ex.toString());
            PushInfoCollector.instance().dbErrorHappened();
        }
    }

    /**
     * Upsert for the key/value store: hasStrKey chooses update for an existing key and insert
     * otherwise, on whichever backend the constructor selected. Null key or value is ignored, and
     * exceptions from either path are logged.
     */
    public void addOrUpdateStrKey2StrVal(String key, String val) {
        if (key == null || val == null) {
            return;
        }
        try {
            if (hasStrKey(key)) {
                updateStrKey2StrVal(key, val);
            } else {
                addStrKey2StrVal(key, val);
            }
        } catch (Exception e) {
            PushLog.log("PushDBHelper", ".addOrUpdateStrKey2StrVal Exception:" + e);
        }
    }

    /**
     * Starts a service-alive span after the usual range check on start and end;
     * updatePushSvcRunningTime later sets its end and getPushSvcRunningTimeBefore reads it back.
     */
    public void addPushSvcRunningTime(long start, long end) {
        if (start > Integer.MAX_VALUE || end > Integer.MAX_VALUE || start < 0 || end < 0) {
            PushLog.log("PushDBHelper.addPushSvcRunningTime invalid args, start=" + start + ", end=" + end);
            return;
        }
        try {
            SQLiteDatabase db = getWritableDatabase();
            if (db == null) {
                return;
            }
            PushLog.log("PushDBHelper.addPushSvcRunningTime start=" + start + ", end=" + end);
            ContentValues values = new ContentValues();
            values.put("start", start);
            values.put("end", end);
            long rowId = db.insert("push_svc_alive_time_table", null, values);
            if (rowId < 0) {
                PushLog.log("PushDBHelper.addPushSvcRunningTime failed on saving to db");
            }
        } catch (Throwable ex) {
            PushLog.log("PushDBHelper.addPushSvcRunningTime can not open db for writeable: " + ex.toString());
            PushInfoCollector.instance().dbErrorHappened();
        }
    }

    /**
     * Registers a receiver component once: it queries for the same package and class pair and
     * inserts only when no row matches, so repeated calls with one pair keep a single row.
     * getAppReceivers turns these rows back into ComponentName objects.
     */
    public void addReceiver(String pkgName, String className) {
        Cursor cursor = null;
        try {
            SQLiteDatabase db = getWritableDatabase();
            if (db == null) {
                return;
            }
            cursor = db.query("push_receivers", null,
                    "pkg_name=? and class_name=?",
                    new String[] { String.valueOf(pkgName), String.valueOf(className) }, null, null, null);
            if (cursor.moveToNext()) {
                PushLog.log("PushDBHelper.addReceiver found receiver named " + pkgName + "/" + className);
            } else {
                PushLog.log("PushDBHelper.addReceiver not found receiver named " + pkgName + "/" + className);
                ContentValues values = new ContentValues();
                values.put("pkg_name", pkgName);
                values.put("class_name", className);
                long rowId = db.insert("push_receivers", null, values);
                if (rowId < 0) {
                    PushLog.log("PushDBHelper.addReceiver failed on saving receiver to db");
                }
            }
        } catch (Throwable ex) {
            PushLog.log("PushDBHelper.addReceiver can not open db for writeable: " + ex.toString());
            PushInfoCollector.instance().dbErrorHappened();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Starts a TCP-state span; the boolean is stored as 1 or 0, and getTcpStatusTimeTable maps
     * only 1 back to true.
     */
    public void addTcpStatusToTimetable(boolean isTcpConnected, long start, long end) {
        if (start > Integer.MAX_VALUE || end > Integer.MAX_VALUE || start < 0 || end < 0) {
            PushLog.log("PushDBHelper.addTcpStatusToTimetable invalid args, tcp_connected=" + isTcpConnected +
                    ", start=" + start + ", end=" + end);
            return;
        }
        try {
            SQLiteDatabase db = getWritableDatabase();
            if (db == null) {
                return;
            }
            PushLog.log("PushDBHelper.addTcpStatusToTimetable tcp_connected=" + isTcpConnected +
                    ", start=" + start + ", end=" + end);
            ContentValues values = new ContentValues();
            // Stored as an integer because the column is declared integer and getLastTcpStatus
            // returns the raw 1 or 0.
            values.put("tcp_connected", (isTcpConnected ? 1 : 0));
            values.put("start", start);
            values.put("end", end);
            long rowId = db.insert("push_svc_tcp_time_table", null, values);
            if (rowId < 0) {
                PushLog.log("PushDBHelper.addTcpStatusToTimetable failed on saving to db");
            }
        } catch (Throwable ex) {
            PushLog.log("PushDBHelper.addTcpStatusToTimetable can not open db for writeable: " + ex.toString());
            PushInfoCollector.instance().dbErrorHappened();
        }
    }

    /**
     * True when push_msg has no row with this id. isReduplicateMsg returns false on a database
     * error, so in that case this returns true and the message is accepted.
     */
    public boolean checkMsgValidity(long msgId) {
        return !isReduplicateMsg(msgId);
    }

    /**
     * Deletes every registered receiver; getAppReceivers returns null afterwards.
     */
    public void clearAllReceivers() {
        try {
            SQLiteDatabase db = getWritableDatabase();
            if (db == null) {
                return;
            }
            PushLog.log("PushService.clearAllReceivers");
            db.delete("push_receivers", null, null);
        } catch (SQLiteException ex) {
            PushLog.log("PushDBHelper.clearAllReceivers can not open db for writeable: " + ex.toString());
            PushInfoCollector.instance().dbErrorHappened();
        }
    }

    /**
     * Deletes network-access rows with time earlier than start. It keeps no newest row, so a start
     * later than every stored time empties the table.
     */
    public void clearAppNetAccessBeforeStart(long start) {
        PushLog.log("PushDBHelper.clearAppNetAccessBeforeStart time=" + start);
        try {
            SQLiteDatabase db = getWritableDatabase();
            if (db == null) {
                return;
            }
            // start is appended as a number, so the comparison is numeric.
            db.execSQL("delete from app_net_access_table where time<" + start);
        } catch (Throwable ex) {
            PushLog.inst();
            PushLog.log("PushDBHelper.clearAppNetAccessBeforeStart can not open db for writeable: " + ex.toString());
            PushInfoCollector.instance().dbErrorHappened();
        }
    }

    /**
     * Prunes app_running_status_table before start while keeping the newest row: the delete bound
     * becomes the smaller of start and the newest row's start.
     */
    public void clearAppRunningStatusBeforeStart(long start) {
        PushLog.log("PushDBHelper.clearAppRunningStatusBeforeStart start=" + start);
        Cursor cursor = null;
        try {
            SQLiteDatabase db = getWritableDatabase();
            if (db == null) {
                return;
            }
            // Stays 0 when the table is empty or the column is missing; with a positive start the
            // bound then becomes 0, and stored starts are never negative after the add checks, so
            // nothing is deleted.
            long svcStart = 0;
            cursor = db.rawQuery("SELECT start FROM app_running_status_table order by id desc limit 1", null);
            if (cursor == null || !cursor.moveToNext()) {
                PushLog.log("PushDBHelper.clearAppRunningStatusBeforeStart failed");
            } else {
                int index = cursor.getColumnIndex("start");
                if (index == -1) {
                    PushLog.log("PushDBHelper.clearAppRunningStatusBeforeStart invalid index=" + index);
                } else {
                    svcStart = cursor.getLong(index);
                }
            }
            // 删除界限取两者中较早的时间，保留最后一条记录
            if (svcStart < start) {
                start = svcStart;
            }
            // Example: start=1000 and newest row start 900 give a bound of 900, deleting rows that
            // start before 900 and keeping the newest; start=800 keeps the bound at 800.
            String sql = "delete from app_running_status_table where start<" + start;
            db.execSQL(sql);
        } catch (Throwable ex) {
            PushLog.log("PushDBHelper.clearAppRunningStatusBeforeStart can not open db for writeable: " + ex.toString());
            PushInfoCollector.instance().dbErrorHappened();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Recreates the five time tables when any of them holds an out-of-range time. The ||
     * short-circuits, so the checks stop at the first dirty table, and one dirty table is enough
     * to empty all five.
     */
    public void clearDirtyData() {
        if (dirtyDataInAppNetworkAccess() ||
                dirtyDataInAppRunningStatusTimeTable() ||
                dirtyDataInNetStatusTimeTable() ||
                dirtyDataInPushSvcRunningTime() ||
                dirtyDataInTcpStatusTimeTable()) {
            rebuildStateCollectionData();
        }
    }

    /**
     * Changes a message's state by XOR with state on the first matching push_msg row, then writes
     * it to every row with that msg_id. XOR flips each bit set in state: stored 5 and state 4 give
     * 1. A stored state of 0 returns early, and the finally block still closes the cursor.
     */
    public void clearMsgState(long msgid, long state) {
        Cursor cursor = null;
        try {
            SQLiteDatabase db = getWritableDatabase();
            if (db == null) {
                return;
            }
            cursor = db.query("push_msg", null, "msg_id=" + msgid, null, null, null, null);
            if (cursor.moveToNext()) {
                PushLog.log("PushDBHelper.clearMsgState found msg with msgid = " + msgid);
                long oldState = cursor.getLong(cursor.getColumnIndex("state"));
                // Rows with state 0 are never rewritten here, so they stay out of
                // getUnreportedMsgs.
                if (oldState == 0) {
                    return;
                }
                oldState ^= state;
                ContentValues values = new ContentValues();
                values.put("state", oldState);
                PushLog.log("PushDBHelper.clearMsgState updating state to " + values.getAsLong("state"));
                db.update("push_msg", values, "msg_id=" + msgid, null);
            }
        } catch (Throwable ex) {
            PushLog.log("PushDBHelper.clearMsgState can not open db for writeable: " + ex.toString());
            PushInfoCollector.instance().dbErrorHappened();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Deletes statistics rows matching both msgid and state after a query confirms one exists; the
     * query only decides which log line is written, since the delete alone would remove the same
     * rows. Only SQLiteException is caught.
     */
    public void clearMsgStateInfos(long msgid, long state) {
        PushLog.log("PushDBHelper", ".clearMsgStateInfos, msgid : " + msgid);
        Cursor cursor = null;
        try {
            SQLiteDatabase db = getWritableDatabase();
            if (db == null) {
                PushLog.log("PushDBHelper", ".clearMsgStateInfos, db is null");
                return;
            }
            cursor = db.query("push_notification_state_statistics", null, "msgid = " + msgid + " and state = " + state, null, null, null, null);
            if (cursor.moveToNext()) {
                db.execSQL("delete from push_notification_state_statistics where msgid = " + msgid + " and state = " + state);
                PushLog.log("PushDBHelper", ".clearMsgStateInfos, delete msg from db");
            } else {
                PushLog.log("PushDBHelper", ".clearMsgStateInfos, db has no msg");
            }
        } catch (SQLiteException e) {
            PushLog.log("PushDBHelper", ".clearMsgStateInfos, exception:" + e.getMessage());
            PushInfoCollector.instance().dbErrorHappened();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Same pruning rule as clearAppRunningStatusBeforeStart on push_svc_net_time_table: the bound
     * is the smaller of start and the newest row's start, so the newest span survives.
     */
    public void clearNetStatusTimeTableBeforeStart(long start) {
        PushLog.log("PushDBHelper.clearNetStatusTimeTableBeforeStart start=" + start);
        Cursor cursor = null;
        try {
            SQLiteDatabase db = getWritableDatabase();
            if (db == null) {
                return;
            }
            long svcStart = 0;
            cursor = db.rawQuery("SELECT start FROM push_svc_net_time_table order by id desc limit 1", null);
            if (cursor == null || !cursor.moveToNext()) {
                PushLog.log("PushDBHelper.clearNetStatusTimeTableBeforeStart failed");
            } else {
                int index = cursor.getColumnIndex("start");
                if (index == -1) {
                    PushLog.log("PushDBHelper.clearNetStatusTimeTableBeforeStart invalid index=" + index);
                } else {
                    svcStart = cursor.getLong(index);
                }
            }
            // Example: start=5000 and newest start 4800 give bound 4800; an empty table gives
            // bound 0 when start is positive.
            if (svcStart < start) {
                start = svcStart;
            }
            String sql = "delete from push_svc_net_time_table where start<" + start;
            db.execSQL(sql);
        } catch (Throwable ex) {
            PushLog.log("PushDBHelper.clearNetStatusTimeTableBeforeStart can not open db for writeable: " + ex.toString());
            PushInfoCollector.instance().dbErrorHappened();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Same pruning rule on push_svc_alive_time_table; the newest service-alive span is always
     * kept.
     */
    public void clearPushSvcRunningTimeBeforeStart(long start) {
        PushLog.log("PushDBHelper.clearPushSvcRunningTimeBeforeStart start=" + start);
        Cursor cursor = null;
        try {
            SQLiteDatabase db = getWritableDatabase();
            if (db == null) {
                return;
            }
            long svcStart = 0;
            cursor = db.rawQuery("SELECT start FROM push_svc_alive_time_table order by id desc limit 1", null);
            if (cursor == null || !cursor.moveToNext()) {
                PushLog.log("PushDBHelper.clearPushSvcRunningTimeBeforeStart failed");
            } else {
                int index = cursor.getColumnIndex("start");
                if (index == -1) {
                    PushLog.log("PushDBHelper.clearPushSvcRunningTimeBeforeStart invalid index=" + index);
                } else {
                    svcStart = cursor.getLong(index);
                }
            }
            if (svcStart < start) {
                start = svcStart;
            }
            String sql = "delete from push_svc_alive_time_table where start<" + start;
            db.execSQL(sql);
        } catch (Throwable ex) {
            PushLog.log("PushDBHelper.clearPushSvcRunningTimeBeforeStart can not open db for writeable: " + ex.toString());
            PushInfoCollector.instance().dbErrorHappened();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Empties push_start_info; getLastStartTime and getStartTimes return -1 until setStartTimeInfo
     * writes a new row.
     */
    public void clearStartTimeInfo() {

        try {
            SQLiteDatabase db = getWritableDatabase();
            if (db == null) {
                return;
            }
            PushLog.log("PushService.clearStartTimeInfo");
            db.delete("push_start_info", null, null);
        } catch (SQLiteException ex) {
            PushLog.log("PushDBHelper.setStartTimeInfo can not open db for writeable: " + ex.toString());
            PushInfoCollector.instance().dbErrorHappened();
        }
    }

    /**
     * Same pruning rule on push_svc_tcp_time_table, keeping the newest TCP span.
     */
    public void clearTcpStatusTimeTableBeforeStart(long start) {
        PushLog.log("PushDBHelper.clearTcpStatusTimeTableBeforeStart start=" + start);
        Cursor cursor = null;
        try {
            SQLiteDatabase db = getWritableDatabase();
            if (db == null) {
                return;
            }
            long svcStart = 0;
            cursor = db.rawQuery("SELECT start FROM push_svc_tcp_time_table order by id desc limit 1", null);
            if (cursor == null || !cursor.moveToNext()) {
                PushLog.log("PushDBHelper.clearTcpStatusTimeTableBeforeStart failed");
            } else {
                int index = cursor.getColumnIndex("start");
                if (index == -1) {
                    PushLog.log("PushDBHelper.clearTcpStatusTimeTableBeforeStart invalid index=" + index);
                } else {
                    svcStart = cursor.getLong(index);
                }
            }
            if (svcStart < start) {
                start = svcStart;
            }
            String sql = "delete from push_svc_tcp_time_table where start<" + start;
            db.execSQL(sql);
        } catch (Throwable ex) {
            PushLog.log("PushDBHelper.clearTcpStatusTimeTableBeforeStart can not open db for writeable: " + ex.toString());
            PushInfoCollector.instance().dbErrorHappened();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Removes the stored delayed message. synchronized on the helper, like getPushDelayMsg and
     * isDuplicateMsg, so this delete cannot run in the middle of those reads. True only when the
     * delete ran.
     */
    public synchronized boolean delPushDelayMsgFromDB() {
        boolean result = false;
        try {
            SQLiteDatabase db = getWritableDatabase();
            if (db == null) {
                return false;
            }
            db.delete("push_delaymsg_table", null, null);
            result = true;
        } catch (SQLiteException ex) {
            PushLog.log(
                    "PushDBHelper.push_delaymsg_table can not open db for writeable: " + Log.getStackTraceString(ex));
            PushInfoCollector.instance().dbErrorHappened();
        }
        return result;
    }

    /**
     * Builds a JSON array of objects with token and type from the key/value store. At most one
     * vendor channel is included, the first supported vendor in the order below and only when its
     * stored token is non-empty; then yypush, Umeng and FCM are each added when their key exists.
     * An exception stops the scan and the entries gathered so far are returned.
     */
    public JSONArray getAllToken() {
        final Context context = mcontext;
        JSONArray list = new JSONArray();
        try {
            Pair<String, Integer> p = null;
            // The order decides which vendor wins on a device that supports several. The first
            // value of each pair is the key under which that vendor's token is stored and the
            // second is the type number written next to it.
            if (AppPackageUtil.isSupportHms(context)) {
                p = Pair.create("HUAWEI", 2);
            } else if (AppPackageUtil.isSupportHonor(context)) {
                p = Pair.create("HONOR", 89);
            } else if (AppPackageUtil.isSupportMipush(context)) {
                p = Pair.create("Xiaomi", 1);
            } else if (AppPackageUtil.isSupportOpush(context)) {
                p = Pair.create("OPPO", 32);
            } else if (AppPackageUtil.isSupportMeizuPush(context)) {
                p = Pair.create("Meizu", 16);
            } else if (AppPackageUtil.isSupportVivoPush(context)) {
                p = Pair.create("vivo", 64);
            }
            // p stays null on a device with no supported vendor channel, and then only the three
            // keys below can contribute.
            if (null != p) {
                String token = PushDBHelper.getInstance(context).getStrVal(p.first);
                if (!TextUtils.isEmpty(token)) {
                    JSONObject obj = new JSONObject();
                    obj.put("token", token);
                    obj.put("type", p.second);
                    list.put(obj);
                }
            }
            // HashMap iteration order is unspecified, so these three entries may appear in any
            // order in the result.
            Map<String, Integer> map = new HashMap<String, Integer>() {
                {
                    put("yypush", 0);
                    put("Umeng", 4);
                    put("FCM", 128);
                }
            };
            for (Entry<String, Integer> entry : map.entrySet()) {
                String key = entry.getKey();
                // Presence is tested instead of emptiness, so a key stored with an empty value
                // still yields an entry whose token is empty.
                if (PushDBHelper.getInstance(context).hasStrKey(key)) {
                    String strV = PushDBHelper.getInstance(context).getStrVal(key);
                    JSONObject obj = new JSONObject();
                    obj.put("token", strV);
                    obj.put("type", entry.getValue());
                    list.put(obj);
                }
            }
        } catch (Throwable e) {
            PushLog.log("PushDBHelper", "- getAllTokenHttp: " + Log.getStackTraceString(e));
        }
        return list;
    }

    /**
     * Returns every network-access row as status and time in query order. An empty table gives an
     * empty list, while a null database or any error gives null, so callers must check for null.
     */
    public ArrayList<PushAppNetAccess> getAppNetworkAccess() {
        ArrayList<PushAppNetAccess> ret = null;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = getWritableDatabase();
            if (db == null) {
                return ret;
            }
            ret = new ArrayList<PushAppNetAccess>();
            cursor = db.rawQuery("select * from app_net_access_table;", null);
            while (cursor.moveToNext()) {
                PushAppNetAccess item = new PushAppNetAccess();
                item.mStatus = cursor.getInt(cursor.getColumnIndex("status"));
                item.mTime = cursor.getLong(cursor.getColumnIndex("time"));
                ret.add(item);
            }
        } catch (Throwable ex) {
            PushLog.log("PushDBHelper.getAppNetworkAccess can not open db for writeable: " + ex.toString());
            PushInfoCollector.instance().dbErrorHappened();
            // A partly filled list is discarded on error so the caller never sees half a table.
            ret = null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return ret;
    }

    /**
     * Rebuilds ComponentName objects from push_receivers. Returns null both for an empty table and
     * for a null database, never an empty list; after an error part way, the receivers read so far
     * are returned.
     */
    public ArrayList<ComponentName> getAppReceivers() {
        ArrayList<ComponentName> ret = new ArrayList<ComponentName>();
        Cursor cursor = null;
        try {
            SQLiteDatabase db = getWritableDatabase();
            if (db == null) {
                return null;
            }
            cursor = db.query("push_receivers", null, null, null, null, null, null);
            while (cursor.moveToNext()) {
                String pkgName = null;
                String className = null;
                pkgName = cursor.getString(cursor.getColumnIndex("pkg_name"));
                className = cursor.getString(cursor.getColumnIndex("class_name"));
                ComponentName cn = new ComponentName(pkgName, className);
                PushLog.log("PushDBHelper.getAppReceivers receiver: " + cn.toString());
                ret.add(cn);
            }
        } catch (Throwable ex) {
            PushLog.log("PushDBHelper.getAppReceivers can not open db for writeable: " + ex.toString());
            PushInfoCollector.instance().dbErrorHappened();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // An empty result is turned into null here, so callers test for null rather than size.
        if (ret.size() > 0) {
            return ret;
        } else {
            return null;
        }
    }

    /**
     * Same contract as getAppNetworkAccess: all app running-state spans, an empty list when there
     * are none, null on failure; mType receives the status column.
     */
    public ArrayList<PushAppRunningState> getAppRunningStatusTimeTable() {
        ArrayList<PushAppRunningState> ret = null;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = getWritableDatabase();
            if (db == null) {
                return ret;
            }
            ret = new ArrayList<PushAppRunningState>();
            cursor = db.rawQuery("select * from app_running_status_table;", null);
            while (cursor.moveToNext()) {
                PushAppRunningState item = new PushAppRunningState();
                item.mType = cursor.getInt(cursor.getColumnIndex("status"));
                item.mStart = cursor.getLong(cursor.getColumnIndex("start"));
                item.mEnd = cursor.getLong(cursor.getColumnIndex("end"));
                ret.add(item);
            }
        } catch (Throwable ex) {
            PushLog.inst();
            PushLog.log("PushDBHelper.getAppRunningStatusTimeTable can not open db for writeable: " + ex.toString());
            PushInfoCollector.instance().dbErrorHappened();
            ret = null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return ret;
    }

    /**
     * Returns the cmd_key and time stored for cmd, or null when cmd is null, no row matches, a
     * column is missing or the query fails.
     */
    public PushCmdTime getCmdTime(String cmd) {
        if (cmd == null) {
            return null;
        }
        PushCmdTime item = null;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = getWritableDatabase();
            if (db == null) {
                return item;
            }
            cursor = db.rawQuery("SELECT * FROM push_cmd_time_table where cmd=?",
                    new String[] { cmd });
            if (cursor == null || !cursor.moveToNext()) {
                PushLog.log("PushDBHelper.getCmdTime failed");
            } else {
                int indexCmdKey = cursor.getColumnIndex("cmd_key");
                int indexTime = cursor.getColumnIndex("time");
                PushLog.log("PushDBHelper.getCmdTime indexCmdKey=" + indexCmdKey + ", indexTime=" + indexTime);
                // Both indexes are checked because select * returns the columns by name and a
                // missing one gives -1, which getLong would reject.
                if (indexCmdKey == -1 || indexTime == -1) {
                    PushLog.log("PushDBHelper.getCmdTime invalid indexCmdKey=" + indexCmdKey +
                            ", indexTime=" + indexTime);
                } else {
                    item = new PushCmdTime();
                    item.mCmd = cmd;
                    item.mCmdKey = cursor.getLong(indexCmdKey);
                    item.mTime = cursor.getLong(indexTime);
                    PushLog.inst();
                    PushLog.log("PushDBHelper.getCmdTime got cmd_key=" + item.mCmdKey + ", time=" + item.mTime);
                }
            }
        } catch (Throwable ex) {
            PushLog.log("PushDBHelper.getCmdTime can not open db for writeable: " + ex.toString());
            PushInfoCollector.instance().dbErrorHappened();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return item;
    }

    /**
     * Returns the status of the newest app_running_status_table row, by highest id. The sentinels
     * differ: -1 for a null database, -100 when there is no row, the column is missing or the
     * query throws.
     */
    public int getLastAppRunningStatus() {
        int status = -100;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = getWritableDatabase();
            if (db == null) {
                return -1;
            }
            cursor = db.rawQuery("SELECT status FROM app_running_status_table order by id desc limit 1",
                    null);
            if (cursor == null || !cursor.moveToNext()) {
                PushLog.log("PushDBHelper.getLastAppRunningStatus failed");
            } else {
                int index = cursor.getColumnIndex("status");
                if (index == -1) {
                    PushLog.log("PushDBHelper.getLastAppRunningStatus invalid index=" + index);
                } else {
                    status = cursor.getInt(index);
                    PushLog.log("PushDBHelper.getLastAppRunningStatus got status=" + status);
                }
            }
        } catch (Throwable ex) {
            PushLog.log("PushDBHelper.getLastAppRunningStatus can not open db for writeable: " + ex.toString());
            PushInfoCollector.instance().dbErrorHappened();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return status;
    }

    /**
     * Returns the type of the newest network span, or -1 when there is none, the database is null
     * or the read fails; -1 means both no data and error.
     */
    public int getLastNetStatus() {
        int type = -1;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = getWritableDatabase();
            if (db == null) {
                return -1;
            }
            cursor = db.rawQuery("SELECT type FROM push_svc_net_time_table order by id desc limit 1",
                    null);
            if (cursor == null || !cursor.moveToNext()) {
                PushLog.log("PushDBHelper.getLastNetStatus failed");
            } else {
                int index = cursor.getColumnIndex("type");
                if (index == -1) {
                    PushLog.log("PushDBHelper.updatePushSvcRunningTime invalid index=" + index);
                } else {
                    type = cursor.getInt(index);
                    PushLog.log("PushDBHelper.updatePushSvcRunningTime got type=" + type);
                }
            }
        } catch (Throwable ex) {
            PushLog.log("PushDBHelper.getLastNetStatus can not open db for writeable: " + ex.toString());
            PushInfoCollector.instance().dbErrorHappened();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return type;
    }

    /**
     * Reads start_time from the first push_start_info row, which setStartTimeInfo keeps as the
     * only one; -1 when empty or on failure.
     */
    public long getLastStartTime() {
        long ret = -1;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = getReadableDatabase();
            if (db == null) {
                return ret;
            }
            cursor = db.query("push_start_info", null, null, null, null, null, null);
            if (cursor.moveToFirst()) {
                ret = cursor.getLong(cursor.getColumnIndex("start_time"));
            }
        } catch (Throwable ex) {
            PushLog.log("PushDBHelper.getStartTimes can not open db for readable: " + ex.toString());
            PushInfoCollector.instance().dbErrorHappened();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return ret;
    }

    /**
     * Returns 1 or 0 from the newest TCP span, or -1 when no span exists or the read fails.
     */
    public int getLastTcpStatus() {
        int tcpConnected = -1;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = getWritableDatabase();
            if (db == null) {
                return -1;
            }
            cursor = db.rawQuery("SELECT tcp_connected FROM push_svc_tcp_time_table order by id desc limit 1",
                    null);
            if (cursor == null || !cursor.moveToNext()) {
                PushLog.log("PushDBHelper.getLastTcpStatus failed");
            } else {
                int index = cursor.getColumnIndex("tcp_connected");
                if (index == -1) {
                    PushLog.log("PushDBHelper.updatePushSvcRunningTime invalid index=" + index);
                } else {
                    tcpConnected = cursor.getInt(index);
                    PushLog.log("PushDBHelper.updatePushSvcRunningTime got tcpConnected=" + tcpConnected);
                }
            }
        } catch (Throwable ex) {
            PushLog.log("PushDBHelper.getLastTcpStatus can not open db for writeable: " + ex.toString());
            PushInfoCollector.instance().dbErrorHappened();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return tcpConnected;
    }

    /**
     * All network spans in query order; an empty list when none exist, null on failure.
     */
    public ArrayList<PushNetTime> getNetStatusTimeTable() {
        ArrayList<PushNetTime> ret = null;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = getWritableDatabase();
            if (db == null) {
                return ret;
            }
            ret = new ArrayList<PushNetTime>();
            cursor = db.rawQuery("select * from push_svc_net_time_table;", null);
            while (cursor.moveToNext()) {
                PushNetTime item = new PushNetTime();
                item.mType = cursor.getInt(cursor.getColumnIndex("type"));
                item.mStart = cursor.getLong(cursor.getColumnIndex("start"));
                item.mEnd = cursor.getLong(cursor.getColumnIndex("end"));
                ret.add(item);
            }
        } catch (Throwable ex) {
            PushLog.log("PushDBHelper.getNetStatusTimeTable can not open db for writeable: " + ex.toString());
            PushInfoCollector.instance().dbErrorHappened();
            ret = null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return ret;
    }

    /**
     * Returns a PushAccountInfo for the first push_account_info row. With no row the object is
     * still returned with default fields such as a null mAccount; it is null when the database
     * cannot be opened. Columns are read by position, so the order appid, account, ticket, multi,
     * appver, thirdpartytoken, umengtoken must not change.
     */
    public PushAccountInfo getPushAccountInfoFromDB() {
        PushAccountInfo ai = null;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = getReadableDatabase();
            if (db == null) {
                return ai;
            }
            ai = new PushAccountInfo();
            cursor = db.query("push_account_info", null, null, null, null, null, null);
            // moveToFirst is enough because savePushAccountInfoToDB empties the table before each
            // insert.
            if (cursor.moveToFirst()) {
                ai.mAppID = cursor.getInt(0);
                ai.mAccount = cursor.getString(1);
                ai.mTicket = cursor.getBlob(2);
                ai.mMulti = (cursor.getInt(3) > 0);
                ai.mAppver = cursor.getString(4);
                ai.mThirdpartyToken = cursor.getBlob(5);
                ai.mUmengToken = cursor.getBlob(6);
            }
        } catch (Throwable ex) {
            PushLog.log("PushDBHelper.getPushAccountInfoFromDB can not open db for writeable: " + ex.toString());
            PushInfoCollector.instance().dbErrorHappened();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return ai;
    }

    /**
     * @deprecated 不再需要使用
     */
    @Deprecated
    public PushCtlMsgFromServer getPushCtlInfoFromServer() {
        return null;
    }

    /**
     * Returns the single stored delayed message, or null when the table is empty or the read
     * fails. synchronized with delPushDelayMsgFromDB.
     */
    public synchronized PushDelayMsg getPushDelayMsg() {
        SQLiteDatabase db = null;
        Cursor c = null;
        try {
            db = getReadableDatabase();
            if (null == db) {
                return null;
            }
            c = db.query("push_delaymsg_table", null, null, null, null, null, null);
            if (c.moveToFirst()) {
                // Column 0 is id and column 7 is time_stamp, both skipped; columns 1 to 6 map to
                // pushid, msgid, payload, time, channel and transType in constructor order.
                return new PushDelayMsg(c.getLong(1), c.getLong(2), c.getString(3), c.getLong(4),
                        c.getInt(5), c.getInt(6));
            }

        } catch (Throwable ex) {
            PushLog.log("PushDBHelper.getPushDelayMsg can not open db for readable: " + ex.toString());
            PushInfoCollector.instance().dbErrorHappened();
        } finally {
            if (null != c) {
                c.close();
            }
        }
        return null;
    }

    /**
     * All service-alive spans, since -1 turns off the start filter.
     */
    public Map<Long, Long> getPushSvcRunningTime() {
        return getPushSvcRunningTimeBefore(-1);
    }

    /**
     * Returns service-alive spans as start mapped to end, limited to spans starting before time
     * when time is positive. A TreeMap keeps them sorted by start, and two spans with the same
     * start collapse to the one read last. Null on failure or a null database.
     */
    public Map<Long, Long> getPushSvcRunningTimeBefore(long time) {
        Map<Long, Long> ret = null;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = getWritableDatabase();
            if (db == null) {
                return ret;
            }
            ret = new TreeMap<Long, Long>();
            String sql = "select * from push_svc_alive_time_table;";
            // Zero or a negative time selects every row; a positive time is appended as a number.
            if (time > 0) {
                sql = "select * from push_svc_alive_time_table where start<" + time + ";";
            }
            cursor = db.rawQuery(sql, null);
            while (cursor.moveToNext()) {
                long start = cursor.getLong(cursor.getColumnIndex("start"));
                long end = cursor.getLong(cursor.getColumnIndex("end"));
                ret.put(start, end);
            }
        } catch (Throwable ex) {
            PushLog.log("PushDBHelper.getPushSvcRunningTime can not open db for writeable: " + ex.toString());
            PushInfoCollector.instance().dbErrorHappened();
            ret = null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return ret;
    }

    /**
     * Reads the times counter from the single push_start_info row; -1 when empty or on failure.
     */
    public int getStartTimes() {
        int ret = -1;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = getReadableDatabase();
            if (db == null) {
                return ret;
            }
            cursor = db.query("push_start_info", null, null, null, null, null, null);
            if (cursor.moveToFirst()) {
                ret = cursor.getInt(cursor.getColumnIndex("times"));
            }
        } catch (Throwable ex) {
            PushLog.log("PushDBHelper.getLastStartTime can not open db for readable: " + ex.toString());
            PushInfoCollector.instance().dbErrorHappened();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return ret;
    }

    /**
     * Reads from the chosen store; a missing key gives "" with SharedPreferences and null with the
     * database.
     */
    public String getStrVal(String key) {
        if (sp != null) {
            return getStrValSp(key);
        } else {
            return getStrValDb(key);
        }
    }

    /**
     * All TCP spans in query order; empty list when none, null on failure.
     */
    public ArrayList<PushTcpTime> getTcpStatusTimeTable() {
        ArrayList<PushTcpTime> ret = null;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = getWritableDatabase();
            if (db == null) {
                return ret;
            }
            ret = new ArrayList<PushTcpTime>();
            cursor = db.rawQuery("select * from push_svc_tcp_time_table;", null);
            while (cursor.moveToNext()) {
                PushTcpTime item = new PushTcpTime();
                int tcpConnected = cursor.getInt(cursor.getColumnIndex("tcp_connected"));
                // Any stored value other than 1 reads as not connected.
                item.mIsConnected = (tcpConnected == 1);
                item.mStart = cursor.getLong(cursor.getColumnIndex("start"));
                item.mEnd = cursor.getLong(cursor.getColumnIndex("end"));
                ret.add(item);
            }
        } catch (Throwable ex) {
            PushLog.log("PushDBHelper.getTcpStatusTimeTable can not open db for writeable: " + ex.toString());
            PushInfoCollector.instance().dbErrorHappened();
            ret = null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return ret;
    }

    /**
     * Returns the bound account from the first push_account_bind_token row, or null when there is
     * none or the read fails.
     */
    public TicketInfo getTicket() {
        PushLog.log("PushDBHelper.getTicket, get the account from db");
        Cursor cursor = null;
        try {
            SQLiteDatabase db = getReadableDatabase();
            if (db == null) {
                PushLog.log("PushDBHelper.getTicket, db is null.");
                return null;
            }
            cursor = db.query("push_account_bind_token", null, null, null, null, null, null);
            if (cursor.moveToFirst()) {
                // Columns are read by position: the constructor receives column 0 (account), then
                // column 2 (app_ticke_type), then column 1 (app_ticket).
                TicketInfo ticketInfo = new TicketInfo(cursor.getString(0), cursor.getInt(2), cursor.getString(1));
                PushLog.log("PushDBHelper.getTicket, ticketInfo = " + ticketInfo);
                return ticketInfo;
            } else {
                PushLog.log("PushDBHelper.getTicket, db has no account.");
            }
        } catch (Throwable ex) {
            PushLog.log("PushDBHelper.can not open db for readable: " + ex.toString());
            PushInfoCollector.instance().dbErrorHappened();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Collects msg_id mapped to state for push_msg rows with non-zero state whose msgflag is not
     * 1, which leaves out messages recorded with fromThirdParty true. Duplicate msg_ids collapse
     * to the last row read. A null database gives null; an error gives whatever was collected
     * before it.
     */
    public Map<Long, Long> getUnreportedMsgs() {
        Map<Long, Long> msgs = new HashMap<Long, Long>();
        Cursor cursor = null;
        try {
            SQLiteDatabase db = getWritableDatabase();
            if (db == null) {
                return null;
            }
            cursor = db.query("push_msg", null, "state<>0", null, null, null, null);
            while (cursor.moveToNext()) {
                // A null msgflag reads as 0 through getLong, so rows from before that column
                // existed count as unreported.
                if (cursor.getLong(cursor.getColumnIndex("msgflag")) != 1) {
                    long msgid = cursor.getLong(cursor.getColumnIndex("msg_id"));
                    long state = cursor.getLong(cursor.getColumnIndex("state"));
                    msgs.put(msgid, state);
                }
            }
        } catch (Throwable ex) {
            PushLog.log("PushDBHelper.getUnreportedMsgs can not open db for writeable: " + ex.toString());
            PushInfoCollector.instance().dbErrorHappened();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return msgs;
    }

    /**
     * Presence test on the chosen store; a key holding an empty value counts as present on both.
     */
    public boolean hasStrKey(String key) {
        PushLog.log("PushDBHelper", "- hasStrKey: sp=" + sp);
        if (sp != null) {
            return hasStrKeySp(key);
        } else {
            return hasStrKeyDb(key);
        }
    }

    /**
     * Passes isTableEmpty's 1, 0 or -1 through unchanged.
     */
    public int isAppRunningStatusTableEmpty() {
        return isTableEmpty("app_running_status_table");
    }

    /**
     * True when push_notification_state_statistics has any row for this msgid, whatever its state;
     * isReduplicateMsg checks push_msg instead. Only SQLiteException is caught, gives false and is
     * not reported to PushInfoCollector.
     */
    public synchronized boolean isDuplicateMsg(long msgid) {
        Cursor cursor = null;
        boolean exist = false;
        try {
            SQLiteDatabase sqLiteDatabase = getReadableDatabase();
            if (null == sqLiteDatabase) {
                return exist;
            }
            cursor = sqLiteDatabase.query("push_notification_state_statistics", null,
                    "msgid=" + msgid, null, null, null, null);
            exist = cursor.moveToFirst();
        } catch (SQLiteException e) {
            PushLog.log("PushDBHelper.isDuplicateMsg " + e.getMessage());
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return exist;
    }

    /**
     * True only for a result of 1, so an error result of -1 reads as not empty.
     */
    public boolean isEmptyDelayTable() {
        return isTableEmpty("push_delaymsg_table") == 1;
    }

    public int isNetworkStatusTableEmpty() {
        return isTableEmpty("push_svc_net_time_table");
    }

    public int isPushSvcRunningTimeTableEmpty() {
        return isTableEmpty("push_svc_alive_time_table");
    }

    /**
     * True when push_msg already has a row with this msg_id. recordMsg keeps only the newest 500
     * rows, so an id older than that window reads as new again. Errors give false.
     */
    public boolean isReduplicateMsg(long msgId) {
        Cursor cursor = null;
        boolean result = false;
        try {
            SQLiteDatabase sqLiteDatabase = getReadableDatabase();
            if (null == sqLiteDatabase) {
                PushLog.log("PushDBHelper.isReduplicateMsg db is null");
                return result;
            }
            cursor = sqLiteDatabase.query("push_msg", new String[] { "msg_id" },
                    "msg_id = " + msgId,
                    null, null, null, null);
            if (cursor.getCount() > 0) {
                result = true;
            } else {
                result = false;
            }
        } catch (SQLiteException e) {
            PushLog.log("PushDBHelper.isReduplicateMsg " + e.getMessage());
            PushInfoCollector.instance().dbErrorHappened();
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Checks sqlite_master for a table with the trimmed name. It takes the database as a parameter
     * because deleteAllTable and upgrade steps call it while SQLiteOpenHelper is still opening the
     * database.
     */
    public boolean isTableExist(SQLiteDatabase db, String tableName) {
        if (tableName == null) {
            return false;
        }

        boolean result = false;
        Cursor cursor = null;
        try {
            // The name is a bound parameter and type ='table' excludes indexes and views with the
            // same name.
            String sql = "select count(*) as c from sqlite_master where type ='table' and name =?";
            cursor = db.rawQuery(sql, new String[] { tableName.trim() });
            if (cursor.moveToNext()) {
                int count = cursor.getInt(0);
                if (count > 0) {
                    result = true;
                }
            }
        } catch (Exception e) {
            PushLog.log("PushDBHelper.isTableExist... error" + e.getMessage());
            PushInfoCollector.instance().dbErrorHappened();
        } finally {
            if (null != cursor && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return result;
    }

    public int isTcpStatusTableEmpty() {
        return isTableEmpty("push_svc_tcp_time_table");
    }

    /**
     * Runs when the database file has no schema yet and creates every table in CREATE_SQL. A
     * failure stops the loop at that table and is only logged, so onCreate returns normally and
     * the file is stamped with mDBVer even if some tables are missing.
     */
    @Override
    public void onCreate(final SQLiteDatabase db) {
        PushLog.log("PushDBHelper.onCreate ver=" + mDBVer);
        // Tables are created before onCreate returns, inside the transaction of the first open.
        new Runnable() {
            @Override
            public void run() {
                try {
                    for (Entry<String, String> entry : CREATE_SQL.entrySet()) {
                        String table = entry.getKey();
                        String createSql = entry.getValue();
                        Log.d(TAG, "onCreate: table=" + table);
                        db.execSQL(createSql);
                    }

                } catch (Throwable e) {
                    PushLog.log("PushDBHelper.onCreate can not create db error: " + e.toString());
                    PushInfoCollector.instance().dbErrorHappened();
                }
            }
        }.run();

    }

    /**
     * Only logs. Overriding it replaces SQLiteOpenHelper's default, which throws on a downgrade,
     * so an older build can still open a newer file; the schema stays as it is and the stored
     * version becomes newVersion.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        try {
            PushLog.log("PushDBHelper.onDowngrade oldVer=" + oldVersion + ", newVer=" + newVersion);

        } catch (Throwable e) {
            PushLog.log("can not drop db, error=" + e.toString());
            PushInfoCollector.instance().dbErrorHappened();
        }
    }

    /**
     * Upgrades one version at a time: oldVersion 11 and newVersion 14 call onUpgrade11to12,
     * onUpgrade12to13 and onUpgrade13to14 in that order. A step that returns false, cannot be
     * found or cannot be invoked triggers rebuildDB and ends the loop, leaving the current schema
     * with no data.
     */
    @Override
    public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
        PushLog.log("PushDBHelper.onUpgrade oldVer=" + oldVersion + ", newVer=" + newVersion);
        // The steps run before this method returns, so the helper records newVersion only after
        // they have finished.
        new Runnable() {
            @Override
            public void run() {
                // 通过反射依次调用 onUpgradeXtoY，失败时重建数据库
                for (int ver = oldVersion; ver < newVersion; ver++) {
                    // The name must match exactly, for example ver 9 gives onUpgrade9to10.
                    String methodName = "onUpgrade" + ver + "to" + (ver + 1);
                    Boolean ret = false;
                    Class<PushDBHelper> cls = PushDBHelper.class;
                    try {
                        // getMethod finds only public methods, so each step must stay public; a
                        // non-public step counts as missing and triggers a rebuild.
                        Method method = cls.getMethod(methodName, new Class[] { SQLiteDatabase.class });
                        ret = (Boolean) method.invoke(PushDBHelper.this, new Object[] { db });
                        // Each step catches its own errors and returns false, so a failing
                        // statement and a missing method both end in rebuildDB.
                        if (!ret) {
                            rebuildDB(db);
                            break;
                        }
                    } catch (Exception e) {
                        PushLog.log("PushDBHelper.onUpgrade oldVer=" + oldVersion + ", newVer=" + newVersion + "err=" + e.toString());
                        rebuildDB(db);
                        break;
                    }
                }
            }
        }.run();
    }

    /**
     * Adds the four account columns. ALTER TABLE appends columns, so their positions follow the
     * order of these statements, which is the order getPushAccountInfoFromDB reads.
     */
    public boolean onUpgrade10to11(SQLiteDatabase db) {
        PushLog.log("PushDBHelper.onUpgrade10to11");
        try {
            db.execSQL("alter table push_account_info add multi bit;");
            db.execSQL("alter table push_account_info add appver varchar(64);");
            db.execSQL("alter table push_account_info add thirdpartytoken varchar(256);");
            db.execSQL("alter table push_account_info add umengtoken varchar(256);");
        } catch (Throwable e) {
            PushLog.log("PushDBHelper.onUpgrade10to11 can not alert db " + e.toString());
            PushInfoCollector.instance().dbErrorHappened();
            return false;
        }
        return true;
    }

    /**
     * Creates the notification statistics table that recordNotification, clearMsgStateInfos and
     * isDuplicateMsg use.
     */
    public boolean onUpgrade11to12(SQLiteDatabase db) {
        PushLog.log("PushDBHelper.onUpgrade11to12");
        try {
            db.execSQL(CREATE_SQL.get("push_notification_state_statistics"));
        } catch (Throwable e) {
            PushLog.log("PushDBHelper.onUpgrade11to12 can not create table " + e.toString());
            PushInfoCollector.instance().dbErrorHappened();
            return false;
        }
        return true;
    }

    /**
     * Adds the delayed message and repetitive message tables. The bind-token columns are added
     * only when absent because onUpgrade9to10 may have created that table from the current
     * definition, which already has them; an unconditional ALTER would then fail and force a
     * rebuild.
     */
    public boolean onUpgrade12to13(SQLiteDatabase db) {
        PushLog.log("PushDBHelper.onUpgrade12to13");
        try {
            db.execSQL(CREATE_SQL.get("push_delaymsg_table"));
            if (!checkColumnExist(db, "push_account_bind_token", "app_ticket")) {
                db.execSQL("alter table push_account_bind_token  add app_ticket varchar(256);");
            }
            if (!checkColumnExist(db, "push_account_bind_token", "app_ticke_type")) {
                db.execSQL("alter table push_account_bind_token  add app_ticke_type integer;");
            }
            db.execSQL(CREATE_SQL.get("push_repetitive_msg"));
        } catch (Throwable e) {
            PushLog.log("PushDBHelper.onUpgrade12to13 can not create table " + e.toString());
            PushInfoCollector.instance().dbErrorHappened();
            return false;
        }
        return true;
    }

    /**
     * The time_stamp check on push_delaymsg_table matters because onUpgrade12to13 created it from
     * the current definition, which already includes that column. The push_msg ALTER has no check;
     * if time_stamp exists there the step returns false and onUpgrade rebuilds.
     */
    public boolean onUpgrade13to14(SQLiteDatabase db) {
        PushLog.log("PushDBHelper.onUpgrade13to14");
        try {
            // 创建push_localpush_table
            db.execSQL(CREATE_SQL.get("push_localpush_table"));
            // 创建push_recv_history
            db.execSQL(CREATE_SQL.get("push_recv_history"));
            // push_msg表增加 time_stamp 字段
            db.execSQL("alter table push_msg add time_stamp long;");
            // push_delaymsg_table表增加 time_stamp 字段
            if (!checkColumnExist(db, "push_delaymsg_table", "time_stamp")) {
                db.execSQL("alter table push_delaymsg_table add time_stamp long;");
            }
        } catch (Throwable e) {
            PushLog.log("PushDBHelper.onUpgrade13to14 can not create table " + e.toString());
            PushInfoCollector.instance().dbErrorHappened();
            return false;
        }
        return true;
    }

    /**
     * Adds msg_body and state to push_msg with plain ALTERs; if either column already exists the
     * step returns false and a rebuild follows.
     */
    public boolean onUpgrade1to2(SQLiteDatabase db) {
        PushLog.log("PushDBHelper", ".onUpgrade1to2");
        try {
            db.execSQL("alter table push_msg add msg_body varchar(4096);");
            db.execSQL("alter table push_msg add state long;");
        } catch (Throwable e) {
            PushLog.log("PushDBHelper.onUpgrade1to2 can not alert db " + e.toString());
            PushInfoCollector.instance().dbErrorHappened();
            return false;
        }
        return true;
    }

    /**
     * Each change is guarded by an existence check or create if not exists, so the step succeeds
     * whether push_info is absent, partial or complete.
     */
    public boolean onUpgrade2to3(SQLiteDatabase db) {
        PushLog.log("PushDBHelper.onUpgrade2to3");
        try {
            if (!isTableExist(db, "push_info")) {
                db.execSQL("create table if not exists push_info(" +
                        "token varchar(256), deviceid varchar(64), mac varchar(64));");
            } else {
                if (!checkColumnExist(db, "push_info", "deviceid")) {
                    db.execSQL("alter table push_info add deviceid varchar(64);");
                } else {
                    PushLog.log("PushDBHelper.onUpgrade2to3 deviceid has deviceid");
                }
                if (!checkColumnExist(db, "push_info", "mac")) {
                    db.execSQL("alter table push_info add mac varchar(64);");
                } else {
                    PushLog.log("PushDBHelper.onUpgrade2to3 deviceid has mac");
                }
            }
            db.execSQL("create table if not exists push_ctl_info(" +
                    "test integer);");
            db.execSQL("create table if not exists push_jni_watcher(" +
                    "pid integer);");
        } catch (Throwable e) {
            PushLog.log("PushDBHelper.onUpgrade2to3 can not alert db " + e.toString());
            PushInfoCollector.instance().dbErrorHappened();
            return false;
        }
        return true;
    }

    /**
     * create if not exists makes the step pass when push_start_info is already present.
     */
    public boolean onUpgrade3to4(SQLiteDatabase db) {
        PushLog.log("PushDBHelper", ".onUpgrade3to4");
        try {
            db.execSQL(
                    "create table if not exists push_start_info(start_time long, times integer);");
        } catch (Throwable e) {
            PushLog.log("PushDBHelper.onUpgrade3to4 can not alert db " + e.toString());
            PushInfoCollector.instance().dbErrorHappened();
            return false;
        }
        return true;
    }

    /**
     * create if not exists lets the step pass when push_receivers already exists.
     */
    public boolean onUpgrade4to5(SQLiteDatabase db) {
        PushLog.log("PushDBHelper.onUpgrade4to5");
        try {
            db.execSQL("create table if not exists push_receivers(" +
                    "id integer primary key autoincrement, pkg_name varchar(128), class_name varchar(128));");
        } catch (Throwable e) {
            PushLog.log("PushDBHelper.onUpgrade4to5 can not alert db " + e.toString());
            PushInfoCollector.instance().dbErrorHappened();
            return false;
        }
        return true;
    }

    /**
     * Creates the control table if absent; the deprecated control methods no longer read or write
     * it.
     */
    public boolean onUpgrade5to6(SQLiteDatabase db) {
        PushLog.log("PushDBHelper.onUpgrade5to6");
        try {
            db.execSQL("create table if not exists push_ctl_info_from_server(" +
                    "version integer, stop integer, not_restart integer, no_crash_report integer);");
        } catch (Throwable e) {
            PushLog.log("PushDBHelper.onUpgrade5to6 can not alert db " + e.toString());
            PushInfoCollector.instance().dbErrorHappened();
            return false;
        }
        return true;
    }

    /**
     * Creates four time tables with plain create statements from CREATE_SQL, so the step fails and
     * forces a rebuild if any of them already exists.
     */
    public boolean onUpgrade6to7(SQLiteDatabase db) {
        PushLog.log("PushDBHelper.onUpgrade6to7");
        try {
            db.execSQL(CREATE_SQL.get("push_svc_alive_time_table"));
            db.execSQL(CREATE_SQL.get("push_svc_net_time_table"));
            db.execSQL(CREATE_SQL.get("push_svc_tcp_time_table"));
            db.execSQL(CREATE_SQL.get("app_running_status_table"));
        } catch (Throwable e) {
            PushLog.log("PushDBHelper.onUpgrade6to7 can not alert db " + e.toString());
            PushInfoCollector.instance().dbErrorHappened();
            return false;
        }
        return true;
    }

    /**
     * Creates the table behind the database side of the string key/value store.
     */
    public boolean onUpgrade7to8(SQLiteDatabase db) {
        PushLog.log("PushDBHelper.onUpgrade7to8");
        try {
            db.execSQL(CREATE_SQL.get("str_2_str_table"));
        } catch (Throwable e) {
            PushLog.log("PushDBHelper.onUpgrade7to8 can not alert db " + e.toString());
            PushInfoCollector.instance().dbErrorHappened();
            return false;
        }
        return true;
    }

    /**
     * Adds msgflag, which getUnreportedMsgs uses to leave out third-party messages.
     */
    public boolean onUpgrade8to9(SQLiteDatabase db) {
        PushLog.log("PushDBHelper.onUpgrade8to9");
        try {
            db.execSQL("alter table push_msg add msgflag bit;");
        } catch (Throwable e) {
            PushLog.log("PushDBHelper.onUpgrade8to9 can not alert db " + e.toString());
            PushInfoCollector.instance().dbErrorHappened();
            return false;
        }
        return true;
    }

    /**
     * Creates push_account_bind_token from the current definition, which already has app_ticket
     * and app_ticke_type; that is why onUpgrade12to13 checks for those columns before adding them.
     */
    public boolean onUpgrade9to10(SQLiteDatabase db) {
        PushLog.log("PushDBHelper.onUpgrade9to10");
        try {
            db.execSQL(CREATE_SQL.get("push_account_bind_token"));
        } catch (Throwable e) {
            PushLog.log("PushDBHelper.onUpgrade9to10 can not alert db " + e.toString());
            PushInfoCollector.instance().dbErrorHappened();
            return false;
        }
        return true;
    }

    /**
     * Stores a received message with state 1 and the current time, and returns whether it was
     * written. After the insert the table is trimmed to its newest 500 rows.
     */
    public boolean recordMsg(PushMessage msg, boolean fromThirdParty) {
        try {
            SQLiteDatabase db = getWritableDatabase();
            if (db == null) {
                return false;
            }
            // Third-party messages skip the app key comparison entirely.
            if (!fromThirdParty) {
                int appid = AppPackageUtil.getAppKey(mcontext);
                if (appid != 0) {
                    try {
                        // The message is rejected only when both keys are non-zero and differ; a
                        // message key of 0 passes, and a manifest key of 0 turns the check off.
                        if (msg.appKey != appid && msg.appKey != 0) {
                            PushLog.log(
                                    "PushDBhelper.recordMsg, msg.appkey is not same with the appkey from androidmanifest.xml");
                            return false;
                        }
                    } catch (NumberFormatException e) {
                        PushLog.log("PushDBhelper.recordMsg" + e.toString());
                    }
                }
            }
            ContentValues values = new ContentValues();
            values.put("msg_id", msg.msgID);
            values.put("msg_body", msg.msgBody);
            // State starts at 1, so the new row is immediately non-zero and shows up in
            // getUnreportedMsgs unless msgflag is 1.
            values.put("state", 1L);
            // The boolean is stored as 1 or 0; getUnreportedMsgs skips rows holding 1.
            values.put("msgflag", fromThirdParty);
            values.put("time_stamp", System.currentTimeMillis());
            long rowId = db.insert("push_msg", null, values);
            if (rowId < 0) {
                PushLog.log("PushDBHelper.recordMsg failed on saving msgid to db");
                return false;
            } else {
                PushLog.log("PushDBHelper.recordMsg successfully save msgid to db, msg from thirdparty = " + fromThirdParty);
            }
            // Keeps the newest 500 rows by id: the inner select lists ids newest first and skips
            // 500, so with 503 rows the three oldest ids are deleted, and with 500 or fewer the
            // count test makes it a no-op. If this statement throws, the method returns false
            // although the insert succeeded.
            db.execSQL("delete from push_msg where (select count(id) from push_msg) > 500 and id in (select id from push_msg order by id desc limit (select count(id) from push_msg) offset 500)");
        } catch (Throwable ex) {
            PushLog.log("PushDBHelper.recordMsg can not open db for writeable: " + ex.toString());
            PushInfoCollector.instance().dbErrorHappened();
            return false;
        }
        return true;
    }

    /**
     * Records a notification event with the channel stored as a bit mask, trims the table to 500
     * rows and adds the msgid to the receive history. Returns false for an unknown channel, a
     * failed insert or an SQLiteException; the history write's own result is ignored.
     */
    public boolean recordNotification(String pushChannel, long state, long pushId, long msgId) {
        PushLog.log("PushDBHelper.recordNotification, pushchannel " + pushChannel + ", state:" + state);
        try {
            SQLiteDatabase sqLiteDatabase = getWritableDatabase();
            if (null == sqLiteDatabase) {
                PushLog.log("PushDBHelper.recordNotification, db is null");
            }
            // channelToMask returns -1 for a channel name it does not know, and such events are
            // not stored.
            int pushChannelMask = ThirdPartyPushType.channelToMask(pushChannel);
            if (-1 == pushChannelMask) {
                return false;
            }
            ContentValues values = new ContentValues();
            values.put("pushchannel", pushChannelMask);
            values.put("state", state);
            values.put("pushid", pushId);
            values.put("msgid", msgId);

            long rowId = sqLiteDatabase.insert("push_notification_state_statistics", null, values);
            if (rowId < 0) {
                PushLog.log("PushDBHelper.recordNotification, failed insert notification to db");
                return false;
            }
            PushLog.log("PushDBHelper.recordNotification, succeed insert notification to db");
            // Same newest-500 trim by id as recordMsg.
            String sql = "delete from push_notification_state_statistics where (select count(id) from push_notification_state_statistics) > 500 and id in (select id from push_notification_state_statistics order by id desc limit(select count(id) from push_notification_state_statistics) offset 500)";
            // The history insert that follows runs only after the statistics insert and trim
            // succeed.
            sqLiteDatabase.execSQL(sql);

            // 同时记录到接收历史表
            savePushMsgToHistory(msgId);
        } catch (SQLiteException e) {
            PushLog.log("PushDBHelper.recordNotification, exception:" + e.getMessage());
            PushInfoCollector.instance().dbErrorHappened();
            return false;
        }
        return true;
    }

    /**
     * Deletes the bind-token rows for this account and returns true even when none matched; false
     * only for a null database or an SQLiteException.
     */
    public boolean removeAccountFromDB(String account) {
        try {
            SQLiteDatabase db = getWritableDatabase();
            if (db == null) {
                PushLog.log("PushDBHelper.removeAccountFromDB, db is null.");
                return false;
            }
            db.delete("push_account_bind_token", "account = ?", new String[] { account });
            PushLog.log("PushDBHelper.removeAccountFromDB, remove the account, account = " + account);
        } catch (SQLiteException ex) {
            PushLog.log("PushDBHelper.removeAccountFromDB can not open db for writeable: " + ex.toString());
            PushInfoCollector.instance().dbErrorHappened();
            return false;
        }
        return true;
    }

    /**
     * Clears the registration table; getPushAccountInfoFromDB then returns an object with default
     * fields.
     */
    public boolean removePushAccountInfoFromDB() {
        try {
            SQLiteDatabase db = getWritableDatabase();
            if (null == db) {
                PushLog.log("PushDBHelper.removePushAccountInfoFromDB can not get db");
                return false;
            }
            db.delete("push_account_info", null, null);
            PushLog.log("PushDBHelper.removePushAccountInfoFromDB delete finished");
        } catch (SQLiteException ex) {
            PushLog.inst();
            PushLog.log("PushDBHelper.removePushAccountInfoFromDB can not open db for writeable: " + ex.toString());
            PushInfoCollector.instance().dbErrorHappened();
            return false;
        }
        return true;
    }

    /**
     * @deprecated 不再需要使用
     */
    @Deprecated
    public void removePushCtlInfoFromServer() {
    }

    /**
     * Shifts times by timeDifference for network-access rows from a chosen point on. It finds rows
     * whose time equals svcStart, picks a starting id from them and adds timeDifference to every
     * row with that id or higher.
     */
    public void reviseAppNetAccess(long svcStart, long timeDifference) {
        Cursor cursor = null;
        Cursor c = null;
        PushLog.log("PushDBHelper.reviseAppNetAccess svcStart=" + svcStart + ", timeDifference=" + timeDifference);
        // Nothing is shifted for a non-positive svcStart, a zero difference, or when no row
        // matches.
        if (svcStart <= 0 || timeDifference == 0) {
            return;
        }
        try {
            SQLiteDatabase db = getWritableDatabase();
            if (db == null) {
                return;
            }
            cursor = db.rawQuery("select * from app_net_access_table where time=?",
                    new String[] { Long.toString(svcStart) });
            int rowCount = cursor.getCount();
            List<Integer> listID = new ArrayList<>();
            PushLog.log("PushDBHelper.reviseAppNetAccess rowCount=" + rowCount);
            while (cursor.moveToNext()) {
                int id = cursor.getInt(cursor.getColumnIndex("id"));
                listID.add(id);
            }
            // From the highest matching id, walk down while ids are consecutive and take the
            // lowest of that run. Example: matches 3, 7, 8, 9 give 7, so row 3 keeps its time and
            // rows 7 and later shift; matches 4 and 6 give 6.
            int useID = -1;
            if (listID.size() > 0) {
                Collections.sort(listID);
                useID = listID.get(listID.size() - 1);
                for (int i = listID.size() - 1; i > 0; i--) {
                    if (listID.get(i - 1) == listID.get(i) - 1) {
                        useID = listID.get(i - 1);
                    } else {
                        break;
                    }
                }
                PushLog.log("PushDBHelper.reviseAppNetAccess has " + listID.size() + " ids: " + listID.toString());
                PushLog.log("PushDBHelper.reviseAppNetAccess use id=" + useID);
            } else {
                PushLog.log("PushDBHelper.reviseAppNetAccess no ids");
                return;
            }

            if (useID != -1) {
                c = db.rawQuery("select * from app_net_access_table where id>=?",
                        new String[] { Integer.toString(useID) });

                while (c.moveToNext()) {
                    // Column indexes come from the first cursor; both queries select every column
                    // of the same table, so the positions are the same.
                    long time = c.getLong(cursor.getColumnIndex("time"));
                    long newTime = time + timeDifference;
                    int id = c.getInt(cursor.getColumnIndex("id"));
                    PushLog.log("PushDBHelper.reviseAppRunningStatus id=" + id +
                            ", time from (" + PushTimeCalculator.secondToDate(time) + ") to (" +
                            PushTimeCalculator.secondToDate(newTime) + ")");
                    // Rows are updated one statement at a time, so if one fails the rows before it
                    // keep their new times.
                    db.execSQL("update app_net_access_table set time=" + newTime +
                            " where id=" + id + ";");
                }
            }
        } catch (Throwable ex) {
            PushLog.log("PushDBHelper.reviseAppNetAccess can not open db for writeable: " + ex.toString());
            PushInfoCollector.instance().dbErrorHappened();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (c != null) {
                c.close();
            }
        }
    }

    /**
     * Same selection and shift as reviseAppNetAccess on app_running_status_table, matching on
     * start and moving both start and end. Example: deviation -60 on a row 1000..1500 gives
     * 940..1440.
     */
    public void reviseAppRunningStatus(long oriTime, long deviation) {
        Cursor cursor = null;
        Cursor cursorPush = null;
        PushLog.log("PushDBHelper", " reviseAppRunningStatus svcStart=" + oriTime + ", timeDifference=" + deviation);

        if (oriTime <= 0 || deviation == 0) {
            return;
        }
        try {
            SQLiteDatabase db = getWritableDatabase();
            if (db == null) {
                return;
            }
            cursor = db.rawQuery("select * from app_running_status_table where start=?",
                    new String[] { Long.toString(oriTime) });
            int rowCount = cursor.getCount();
            List<Integer> listID = new ArrayList<>();
            PushLog.log("PushDBHelper.reviseAppRunningStatus rowCount=" + rowCount);
            while (cursor.moveToNext()) {
                int id = cursor.getInt(cursor.getColumnIndex("id"));
                listID.add(id);
            }
            int useID = -1;
            if (listID.size() > 0) {
                Collections.sort(listID);
                useID = listID.get(listID.size() - 1);
                for (int i = listID.size() - 1; i > 0; i--) {
                    if (listID.get(i - 1) == listID.get(i) - 1) {
                        useID = listID.get(i - 1);
                    } else {
                        break;
                    }
                }
                PushLog.log("PushDBHelper.reviseAppRunningStatus has " + listID.size() + " ids: " + listID.toString());
                PushLog.log("PushDBHelper.reviseAppRunningStatus use id=" + useID);
            } else {
                PushLog.log("PushDBHelper.reviseAppRunningStatus no ids");
                return;
            }

            if (useID != -1) {
                cursorPush = db.rawQuery("select * from app_running_status_table where id>=?",
                        new String[] { Integer.toString(useID) });

                while (cursorPush.moveToNext()) {
                    // Indexes are taken from the first cursor, which selects the same columns of
                    // the same table.
                    long start = cursorPush.getLong(cursor.getColumnIndex("start"));
                    long end = cursorPush.getLong(cursor.getColumnIndex("end"));
                    long newStart = start + deviation;
                    long newEnd = end + deviation;
                    int id = cursorPush.getInt(cursor.getColumnIndex("id"));
                    PushLog.log("PushDBHelper.reviseAppRunningStatus id=" + id +
                            ", start from (" + PushTimeCalculator.secondToDate(start) + ") to (" +
                            PushTimeCalculator.secondToDate(newStart) + "), end from (" +
                            PushTimeCalculator.secondToDate(end) + ") to (" +
                            PushTimeCalculator.secondToDate(newEnd) + ")");
                    db.execSQL("update app_running_status_table set start=" + newStart +
                            ",end=" + newEnd + " where id=" + id + ";");
                }
            }
        } catch (Throwable ex) {
            PushLog.log("PushDBHelper.reviseAppRunningStatus can not open db for writeable: " + ex.toString());
            PushInfoCollector.instance().dbErrorHappened();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (cursorPush != null) {
                cursorPush.close();
            }
        }
    }

    public void reviseNetStatusTimeTable(long oriTime, long deviation) {
        Cursor cursor = null;
        Cursor cursorPush = null;
        // This method also rejects an oriTime or deviation above Integer.MAX_VALUE before anything
        // else; a negative deviation is allowed and moves spans earlier.
        if (oriTime > Integer.MAX_VALUE || deviation > Integer.MAX_VALUE) {
            return;
        }
        PushLog.log("PushDBHelper.reviseNetStatusTimeTable svcStart=" + oriTime + ", timeDifference=" + deviation);

        if (oriTime <= 0 || deviation == 0) {
            return;
        }
        try {
            SQLiteDatabase db = getWritableDatabase();
            if (db == null) {
                return;
            }
            cursor = db.rawQuery("select * from push_svc_net_time_table where start=?",
                    new String[] { Long.toString(oriTime) });
            int rowCount = cursor.getCount();
            List<Integer> listID = new ArrayList<>();
            PushLog.log("PushDBHelper.reviseNetStatusTimeTable rowCount=" + rowCount);
            while (cursor.moveToNext()) {
                int id = cursor.getInt(cursor.getColumnIndex("id"));
                listID.add(id);
            }
            int useID = -1;
            if (listID.size() > 0) {
                Collections.sort(listID);
                useID = listID.get(listID.size() - 1);
                for (int i = listID.size() - 1; i > 0; i--) {
                    if (listID.get(i - 1) == listID.get(i) - 1) {
                        useID = listID.get(i - 1);
                    } else {
                        break;
                    }
                }
                PushLog.log("PushDBHelper.reviseNetStatusTimeTable has " + listID.size() + " ids: " + listID.toString());
                PushLog.log("PushDBHelper.reviseNetStatusTimeTable use id=" + useID);
            } else {
                PushLog.log("PushDBHelper.reviseNetStatusTimeTable no ids");
                return;
            }

            if (useID != -1) {
                cursorPush = db.rawQuery("select * from push_svc_net_time_table where id>=?",
                        new String[] { Integer.toString(useID) });

                // Every row from useID onward is shifted, including spans added after the matched
                // ones.
                while (cursorPush.moveToNext()) {
                    long start = cursorPush.getLong(cursor.getColumnIndex("start"));
                    long end = cursorPush.getLong(cursor.getColumnIndex("end"));
                    long newStart = start + deviation;
                    long newEnd = end + deviation;
                    int id = cursorPush.getInt(cursor.getColumnIndex("id"));
                    PushLog.log("PushDBHelper.reviseNetStatusTimeTable id=" + id +
                            ", start from (" + PushTimeCalculator.secondToDate(start) + ") to (" +
                            PushTimeCalculator.secondToDate(newStart) + "), end from (" +
                            PushTimeCalculator.secondToDate(end) + ") to (" +
                            PushTimeCalculator.secondToDate(newEnd) + ")");
                    db.execSQL("update push_svc_net_time_table set start=" + newStart +
                            ",end=" + newEnd + " where id=" + id + ";");
                }
            }
        } catch (Throwable ex) {
            PushLog.log("PushDBHelper.reviseNetStatusTimeTable can not open db for writeable: " + ex.toString());
            PushInfoCollector.instance().dbErrorHappened();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (cursorPush != null) {
                cursorPush.close();
            }
        }
    }

    /**
     * Same selection and shift on push_svc_alive_time_table, with the Integer.MAX_VALUE guard and
     * a negative oriTime rejected up front.
     */
    public void revisePushSvcRunningTime(long oriTime, long deviation) {
        Cursor cursor = null;
        Cursor cursorPush = null;
        if (oriTime > Integer.MAX_VALUE || deviation > Integer.MAX_VALUE || oriTime < 0) {
            return;
        }
        PushLog.log("PushDBHelper.revisePushSvcRunningTime svcStart=" + oriTime + ", timeDifference=" + deviation);

        if (oriTime <= 0 || deviation == 0) {
            return;
        }
        try {
            SQLiteDatabase db = getWritableDatabase();
            if (db == null) {
                return;
            }
            cursor = db.rawQuery("select * from push_svc_alive_time_table where start=?",
                    new String[] { Long.toString(oriTime) });
            int rowCount = cursor.getCount();
            List<Integer> listID = new ArrayList<>();
            PushLog.log("PushDBHelper.revisePushSvcRunningTime rowCount=" + rowCount);
            while (cursor.moveToNext()) {
                int id = cursor.getInt(cursor.getColumnIndex("id"));
                listID.add(id);
            }
            int useID = -1;
            if (listID.size() > 0) {
                Collections.sort(listID);
                useID = listID.get(listID.size() - 1);
                for (int i = listID.size() - 1; i > 0; i--) {
                    if (listID.get(i - 1) == listID.get(i) - 1) {
                        useID = listID.get(i - 1);
                    } else {
                        break;
                    }
                }
                PushLog.log("PushDBHelper.revisePushSvcRunningTime has " + listID.size() + " ids: " + listID.toString());
                PushLog.log("PushDBHelper.revisePushSvcRunningTime use id=" + useID);
            } else {
                PushLog.log("PushDBHelper.revisePushSvcRunningTime no ids");
                return;
            }

            if (useID != -1) {
                cursorPush = db.rawQuery("select * from push_svc_alive_time_table where id>=?",
                        new String[] { Integer.toString(useID) });

                while (cursorPush.moveToNext()) {
                    long start = cursorPush.getLong(cursor.getColumnIndex("start"));
                    long end = cursorPush.getLong(cursor.getColumnIndex("end"));
                    long newStart = start + deviation;
                    long newEnd = end + deviation;
                    int id = cursorPush.getInt(cursor.getColumnIndex("id"));
                    PushLog.log("PushDBHelper.revisePushSvcRunningTime id=" + id +
                            ", start from (" + PushTimeCalculator.secondToDate(start) + ") to (" +
                            PushTimeCalculator.secondToDate(newStart) + "), end from (" +
                            PushTimeCalculator.secondToDate(end) + ") to (" +
                            PushTimeCalculator.secondToDate(newEnd) + ")");
                    db.execSQL("update push_svc_alive_time_table set start=" + newStart +
                            ",end=" + newEnd + " where id=" + id + ";");
                }
            }
        } catch (Throwable ex) {
            PushLog.log("PushDBHelper.revisePushSvcRunningTime can not open db for writeable: " + ex.toString());
            PushInfoCollector.instance().dbErrorHappened();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (cursorPush != null) {
                cursorPush.close();
            }
        }
    }

    /**
     * Same selection and shift on push_svc_tcp_time_table, with the same guards as
     * revisePushSvcRunningTime.
     */
    public void reviseTcpStatusTimeTable(long oriTime, long deviation) {
        Cursor cursor = null;
        Cursor cursorPush = null;
        if (oriTime > Integer.MAX_VALUE || deviation > Integer.MAX_VALUE || oriTime < 0) {
            return;
        }
        PushLog.log("PushDBHelper.reviseTcpStatusTimeTable svcStart=" + oriTime + ", timeDifference=" + deviation);

        if (oriTime <= 0 || deviation == 0) {
            return;
        }
        try {
            SQLiteDatabase db = getWritableDatabase();
            if (db == null) {
                return;
            }
            cursor = db.rawQuery("select * from push_svc_tcp_time_table where start=?",
                    new String[] { Long.toString(oriTime) });
            int rowCount = cursor.getCount();
            List<Integer> listID = new ArrayList<>();
            PushLog.log("PushDBHelper.reviseTcpStatusTimeTable rowCount=" + rowCount);
            while (cursor.moveToNext()) {
                int id = cursor.getInt(cursor.getColumnIndex("id"));
                listID.add(id);
            }
            int useID = -1;
            if (listID.size() > 0) {
                Collections.sort(listID);
                useID = listID.get(listID.size() - 1);
                for (int i = listID.size() - 1; i > 0; i--) {
                    if (listID.get(i - 1) == listID.get(i) - 1) {
                        useID = listID.get(i - 1);
                    } else {
                        break;
                    }
                }
                PushLog.log("PushDBHelper.reviseTcpStatusTimeTable has " + listID.size() + " ids: " + listID.toString());
                PushLog.log("PushDBHelper.reviseTcpStatusTimeTable use id=" + useID);
            } else {
                PushLog.log("PushDBHelper.reviseTcpStatusTimeTable no ids");
                return;
            }

            if (useID != -1) {
                cursorPush = db.rawQuery("select * from push_svc_tcp_time_table where id>=?",
                        new String[] { Integer.toString(useID) });

                while (cursorPush.moveToNext()) {
                    long start = cursorPush.getLong(cursor.getColumnIndex("start"));
                    long end = cursorPush.getLong(cursor.getColumnIndex("end"));
                    long newStart = start + deviation;
                    long newEnd = end + deviation;
                    int id = cursorPush.getInt(cursor.getColumnIndex("id"));
                    PushLog.log("PushDBHelper.reviseTcpStatusTimeTable id=" + id +
                            ", start from (" + PushTimeCalculator.secondToDate(start) + ") to (" +
                            PushTimeCalculator.secondToDate(newStart) + "), end from (" +
                            PushTimeCalculator.secondToDate(end) + ") to (" +
                            PushTimeCalculator.secondToDate(newEnd) + ")");
                    db.execSQL("update push_svc_tcp_time_table set start=" + newStart +
                            ",end=" + newEnd + " where id=" + id + ";");
                }
            }
        } catch (Throwable ex) {
            PushLog.log("PushDBHelper.reviseTcpStatusTimeTable can not open db for writeable: " + ex.toString());
            PushInfoCollector.instance().dbErrorHappened();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (cursorPush != null) {
                cursorPush.close();
            }
        }
    }

    /**
     * Replaces the registration row: the table is emptied first, and a request with a null
     * mAccount leaves it empty and still returns true. Only SQLiteException is caught.
     */
    public boolean savePushAccountInfoToDB(RegPushAppV2Req ai) {
        try {
            SQLiteDatabase db = getWritableDatabase();
            if (db == null) {
                return false;
            }
            db.delete("push_account_info", null, null);
            if (ai.mAccount == null) {
                return true;
            }

            ContentValues values = new ContentValues();
            values.put("appid", ai.mAppID);
            values.put("account", ai.mAccount);
            // ticket, thirdpartytoken and umengtoken are written as the bytes of the text "null"
            // and multi as 0, so getPushAccountInfoFromDB reads those bytes back and mMulti as
            // false.
            values.put("ticket", "null".getBytes());
            values.put("multi", 0);
            values.put("appver", ai.mAppVer);
            values.put("thirdpartytoken", "null".getBytes());
            values.put("umengtoken", "null".getBytes());
            long rowId = db.insert("push_account_info", null, values);
            if (rowId < 0) {
                PushLog.log("PushDBHelper.savePushAccountInfoToDB failed on saving to db");
                return false;
            } else {
                PushLog.log("PushDBHelper.savePushAccountInfoToDB successfully save to db");
            }

        } catch (SQLiteException ex) {
            PushLog.log("PushDBHelper.savePushAccountInfoToDB can not open db for writeable: " + ex.toString());
            PushInfoCollector.instance().dbErrorHappened();
            return false;
        }
        return true;
    }

    /**
     * Replaces the bound account: all rows are deleted, then the new one inserted, so getTicket
     * always sees at most one account. A null account only clears the table and returns true.
     */
    public boolean savePushAccountToPersistence(TicketInfo account) {
        try {
            SQLiteDatabase db = getWritableDatabase();
            if (null == db) {
                PushLog.log("PushDBHelper.savePushAccountToPersistence, db is null.");
                return false;
            }
            db.delete("push_account_bind_token", null, null);
            if (account == null) {
                PushLog.log("PushDBHelper.savePushAccountToPersistence, account is null.");
                return true;
            }

            ContentValues values = new ContentValues();
            values.put("account", account.uid);
            values.put("app_ticket", account.appTicket);
            values.put("app_ticke_type", account.tickType);
            long rowId = db.insert("push_account_bind_token", null, values);
            if (rowId < 0) {
                PushLog.log("PushDBHelper.savePushAccountToPersistence failed on saving to db");
                return false;
            } else {
                PushLog.log("PushDBHelper.savePushAccountToPersistence successfully save to db, when thirdparty token come or network is enable,call appBind again, account = " + account);
            }

        } catch (SQLiteException ex) {
            PushLog.log("PushDBHelper.savePushAccountToPersistence can not open db for writeable: " + ex.toString());
            PushInfoCollector.instance().dbErrorHappened();
            return false;
        }
        return true;
    }

    /**
     * @deprecated 不再需要使用
     */
    @Deprecated
    public boolean savePushCtlInfoFromServer(PushCtlMsgFromServer ctl) {
        return true;
    }

    /**
     * Replaces the stored delayed message; null or a null payload only clears the table and
     * returns true. The row is stamped with the current wall-clock time in milliseconds. Errors
     * are logged with a stack trace and give false, without a report to PushInfoCollector.
     */
    public boolean savePushDelayMsgToDB(PushDelayMsg delayMas) {
        try {
            PushLog.log("savePushDelayMsggToDB, start=" + delayMas);
            SQLiteDatabase db = getWritableDatabase();
            if (db == null)
                return false;
            // Deleting first keeps the table at one row, which getPushDelayMsg relies on when it
            // reads only the first.
            db.delete("push_delaymsg_table", null, null);
            if (delayMas == null || delayMas.payload == null) {
                return true;
            }

            ContentValues values = new ContentValues();
            values.put("pushid", delayMas.pushid);
            values.put("msgid", delayMas.msgid);
            values.put("msg_body", delayMas.payload);
            values.put("msg_time", delayMas.time);
            values.put("msg_channel", delayMas.channel);
            values.put("trans_type", delayMas.transType);
            values.put("time_stamp", System.currentTimeMillis());
            long rowId = db.insert("push_delaymsg_table", null, values);
            if (rowId < 0) {
                PushLog.log("PushDBHelper.savePushDelayMsggToDB failed on saving to db");
                return false;
            } else {
                PushLog.log("savePushDelayMsggToDB, finish!!" + delayMas);
            }
        } catch (Throwable ex) {
            PushLog.log(
                    "savePushDelayMsggToDB, error=" + Log.getStackTraceString(ex));
            return false;
        }
        return true;
    }

    /**
     * Appends msgid with the current time to push_recv_history, then prunes. Returns false when
     * the database is null, the insert fails or anything throws.
     */
    public boolean savePushMsgToHistory(long msgid) {
        try {
            PushLog.log("savePushMsgToHistory, start=" + msgid);
            SQLiteDatabase db = getWritableDatabase();
            if (db == null)
                return false;
            ContentValues values = new ContentValues();
            values.put("msgid", msgid);
            values.put("time_stamp", System.currentTimeMillis());
            long rowId = db.insert("push_recv_history", null, values);
            if (rowId < 0) {
                PushLog.log("PushDBHelper.savePushMsgToHistory failed on saving to db");
                return false;
            } else {
                // 记录超过 500 条时，删除存储时间超过 24 小时的记录
                long limit = 500;
                // 24 × 60 × 60 × 1000 = 86,400,000 ms, one day. Rows are deleted only while the
                // table holds more than 500, and then every row older than a day goes, even below
                // 500; rows newer than a day are kept, so the table can pass 500 within one day.
                long timeOneDayAgo = System.currentTimeMillis() - 24L * 60L * 60L * 1000L;
                db.execSQL("delete from push_recv_history where (select count(id) from push_recv_history) > " + limit
                        + " and time_stamp < " + timeOneDayAgo);
                PushLog.log("savePushMsgToHistory, finish!!" + msgid);
            }
        } catch (Throwable ex) {
            PushLog.log(
                    "savePushMsgToHistory, error=" + Log.getStackTraceString(ex));
            return false;
        }
        return true;
    }

    /**
     * Keeps push_start_info at one row by deleting everything and inserting the start time and
     * counter. If the insert fails the old row is already gone, so the getters return -1.
     */
    public boolean setStartTimeInfo(long startTime, int times) {
        try {
            SQLiteDatabase db = getWritableDatabase();
            if (db == null) {
                return false;
            }
            PushLog.log("PushService setStartTimeInfo startTime=" + startTime + ", times=" + times);
            db.delete("push_start_info", null, null);

            ContentValues values = new ContentValues();
            values.put("start_time", startTime);
            values.put("times", times);
            long rowId = db.insert("push_start_info", null, values);
            if (rowId < 0) {
                PushLog.log("PushDBHelper.setStartTimeInfo failed on saving to db");
                return false;
            } else {
                PushLog.log("PushDBHelper.setStartTimeInfo successfully save to db");
            }
        } catch (SQLiteException ex) {
            PushLog.log("PushDBHelper.setStartTimeInfo can not open db for writeable: " + ex.toString());
            PushInfoCollector.instance().dbErrorHappened();
            return false;
        }
        return true;
    }

    /**
     * Closes the newest app running-state span by setting end on the row with the highest id. end
     * must lie in 0..Integer.MAX_VALUE; nothing changes when the table is empty.
     */
    public void updateAppRunningStatusToTimeTable(long end) {
        if (end > Integer.MAX_VALUE || end < 0) {
            PushLog.log("PushDBHelper.updateAppRunningStatusToTimeTable invalid args, end=" + end);
            return;
        }
        Cursor cursor = null;
        try {
            SQLiteDatabase db = getWritableDatabase();
            if (db == null) {
                return;
            }
            // Ordering by id descending with limit 1 finds the row inserted last, the span opened
            // by the latest addAppRunningStatusToTimeTable.
            cursor = db.rawQuery(
                    "SELECT * FROM app_running_status_table order by id desc limit 1", null);
            if (cursor == null || !cursor.moveToNext()) {
                PushLog.log("PushDBHelper.updateAppRunningStatusToTimeTable failed to get max id");
            } else {
                int index = cursor.getColumnIndex("id");
                if (index == -1) {
                    PushLog.log("PushDBHelper.updateAppRunningStatusToTimeTable invalid index=" + index);
                } else {
                    int id = cursor.getInt(index);
                    if (id > 0) {
                        db.execSQL("update app_running_status_table set end=" + end + " where id=" + id + ";");
                    }
                }
            }
        } catch (Throwable ex) {
            PushLog.log("PushDBHelper.updateAppRunningStatusToTimeTable can not open db for writeable: " + ex.toString());
            PushInfoCollector.instance().dbErrorHappened();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Upsert keyed by cmd: inserts a row when cmd is not present, otherwise overwrites cmd_key and
     * time with bound parameters.
     */
    public void updateCmdTimeTable(String cmd, long cmd_key, long time) {
        PushLog.log("PushDBHelper.updateCmdTimeTable cmd=" + cmd + ", cmdKey=" + cmd_key + ", time=" + time);
        Cursor cursor = null;
        try {
            SQLiteDatabase db = getWritableDatabase();
            if (db == null) {
                return;
            }
            cursor = db.rawQuery("SELECT * FROM push_cmd_time_table where cmd=?",
                    new String[] { cmd });
            // A missing cursor or no row both lead to the insert branch.
            if (cursor == null || !cursor.moveToNext()) {
                PushLog.log("PushDBHelper.updateCmdTimeTable add new line");
                ContentValues values = new ContentValues();
                values.put("cmd", cmd);
                values.put("cmd_key", cmd_key);
                values.put("time", time);
                long rowId = db.insert("push_cmd_time_table", null, values);
                if (rowId < 0) {
                    PushLog.log("PushDBHelper.updateCmdTimeTable failed on saving to db");
                }
            } else {
                int index = cursor.getColumnIndex("cmd");
                if (index == -1) {
                    PushLog.log("PushDBHelper.updateCmdTimeTable invalid index=" + index);
                } else {
                    PushLog.log("PushDBHelper.updateCmdTimeTable update");
                    String sql = "update push_cmd_time_table set cmd_key=?, time=? where cmd=?";
                    db.execSQL(sql, new String[] { Long.toString(cmd_key), Long.toString(time), cmd });
                }
            }
        } catch (Throwable ex) {
            PushLog.log("PushDBHelper.updateCmdTimeTable can not open db for writeable: " + ex.toString());
            PushInfoCollector.instance().dbErrorHappened();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Sets end on the newest network span, found by highest id, after the same range check; an
     * empty table is left unchanged.
     */
    public void updateNetworkStatusToTimeTable(long end) {
        if (end > Integer.MAX_VALUE || end < 0) {
            PushLog.log("PushDBHelper.updateNetworkStatusToTimeTable invalid args, end=" + end);
            return;
        }
        Cursor cursor = null;
        try {
            SQLiteDatabase db = getWritableDatabase();
            if (db == null) {
                return;
            }
            cursor = db.rawQuery(
                    "SELECT * FROM push_svc_net_time_table order by id desc limit 1", null);
            if (cursor == null || !cursor.moveToNext()) {
                PushLog.log("PushDBHelper.updateNetworkStatusToTimeTable failed to get max id");
            } else {
                int index = cursor.getColumnIndex("id");
                if (index == -1) {
                    PushLog.log("PushDBHelper.updateNetworkStatusToTimeTable invalid index=" + index);
                } else {
                    int id = cursor.getInt(index);
                    if (id > 0) {
                        db.execSQL(
                                "update push_svc_net_time_table set end=" + end + " where id=" + id + ";");
                    }
                }
            }
        } catch (Throwable ex) {
            PushLog.inst();
            PushLog.log("PushDBHelper.updateNetworkStatusToTimeTable can not open db for writeable: " + ex.toString());
            PushInfoCollector.instance().dbErrorHappened();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Sets end on the newest service-alive span, the row opened by the latest
     * addPushSvcRunningTime; end must lie in 0..Integer.MAX_VALUE.
     */
    public void updatePushSvcRunningTime(long end) {
        if (end > Integer.MAX_VALUE || end < 0) {
            PushLog.log("PushDBHelper.updatePushSvcRunningTime invalid args, end=" + end);
            return;
        }
        Cursor cursor = null;
        try {
            SQLiteDatabase db = getWritableDatabase();
            if (db == null) {
                return;
            }
            cursor = db.rawQuery(
                    "SELECT * FROM push_svc_alive_time_table order by id desc limit 1", null);
            if (cursor == null || !cursor.moveToNext()) {
                PushLog.log("PushDBHelper.updatePushSvcRunningTime failed to get max id");
            } else {
                int index = cursor.getColumnIndex("id");
                if (index == -1) {
                    PushLog.log("PushDBHelper.updatePushSvcRunningTime invalid index=" + index);
                } else {
                    int id = cursor.getInt(index);
                    if (id > 0) {
                        db.execSQL(
                                "update push_svc_alive_time_table set end=" + end + " where id=" + id + ";");
                    }
                }
            }
        } catch (Throwable ex) {
            PushLog.log("PushDBHelper.updatePushSvcRunningTime can not open db for writeable: " + ex.toString());
            PushInfoCollector.instance().dbErrorHappened();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Sets end on the newest TCP span after the same range check; an empty table is left
     * unchanged.
     */
    public void updateTcpStatusToTimetable(long end) {
        if (end > Integer.MAX_VALUE || end < 0) {
            PushLog.log("PushDBHelper.updateTcpStatusToTimetable invalid args, end=" + end);
            return;
        }
        Cursor cursor = null;
        try {
            SQLiteDatabase db = getWritableDatabase();
            if (db == null) {
                return;
            }
            cursor = db.rawQuery(
                    "SELECT * FROM push_svc_tcp_time_table order by id desc limit 1", null);
            if (cursor == null || !cursor.moveToNext()) {
                PushLog.log("PushDBHelper.updateTcpStatusToTimetable failed to get max id");
            } else {
                int index = cursor.getColumnIndex("id");
                if (index == -1) {
                    PushLog.log("PushDBHelper.updateTcpStatusToTimetable invalid index=" + index);
                } else {
                    int id = cursor.getInt(index);
                    if (id > 0) {
                        db.execSQL(
                                "update push_svc_tcp_time_table set end=" + end + " where id=" + id + ";");
                    }
                }
            }
        } catch (Throwable ex) {
            PushLog.inst();
            PushLog.log("PushDBHelper.updateTcpStatusToTimetable can not open db for writeable: " + ex.toString());
            PushInfoCollector.instance().dbErrorHappened();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Private so that getInstance is the only way to build the helper; the database itself is not
     * opened here.
     */
    private PushDBHelper(Context context) {
        super(context, mDBName, null, mDBVer);
        mcontext = context;
        // API 28-30 的 HUAWEI 设备上，键值对改存 SharedPreferences
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P &&
                Build.VERSION.SDK_INT <= Build.VERSION_CODES.R &&
                Build.MANUFACTURER.equals("HUAWEI")) {
            // With sp set, getStrVal, hasStrKey and the add and update paths use the preferences
            // file "db_StrKey2StrVal" and never touch str_2_str_table.
            sp = mcontext.getSharedPreferences("db_StrKey2StrVal", Context.MODE_PRIVATE);
        }
    }

    /**
     * Row of push_account_info as returned by getPushAccountInfoFromDB. It is a non-static inner
     * class, so each instance holds a reference to a helper and must be created through one.
     */
    public class PushAccountInfo {
        public int mAppID;
        public String mAccount;
        public byte[] mTicket;
        public boolean mMulti;
        public String mAppver;
        public byte[] mThirdpartyToken;
        public byte[] mUmengToken;
    }

    /**
     * One network-access event: status and time as stored in app_net_access_table.
     */
    public static class PushAppNetAccess {
        public int mStatus;
        public long mTime;

        public PushAppNetAccess() {
        }

        public PushAppNetAccess(int status, long time) {
            mStatus = status;
            mTime = time;
        }
    }

    /**
     * One app running-state span; mType carries the status column.
     */
    public static class PushAppRunningState {
        public int mType;
        public long mStart;
        public long mEnd;

        public PushAppRunningState() {

        }

        public PushAppRunningState(int type, long start, long end) {
            mType = type;
            mStart = start;
            mEnd = end;
        }
    }

    /**
     * Row of push_cmd_time_table returned by getCmdTime.
     */
    public static class PushCmdTime {
        public String mCmd;
        public long mCmdKey;
        public long mTime;

        public PushCmdTime() {
        }

        public PushCmdTime(String cmd, long cmdKey, long time) {
            mCmd = cmd;
            mCmdKey = cmdKey;
            mTime = time;
        }
    }

    /**
     * Control settings type; the deprecated server-control methods take or return it without
     * storing anything.
     */
    public static class PushCtlMsgFromServer {
        public int mVersion;
        public boolean mStopService;
        public boolean mNotRestart;
        public boolean mNoCrashreport;

        public PushCtlMsgFromServer() {

        }

        public PushCtlMsgFromServer(int version, boolean stopService, boolean notRestart, boolean noCrashReport) {
            mVersion = version;
            mStopService = stopService;
            mNotRestart = notRestart;
            mNoCrashreport = noCrashReport;
        }
    }

    /**
     * Immutable delayed message as saved by savePushDelayMsgToDB and rebuilt by getPushDelayMsg;
     * payload goes to msg_body, time to msg_time and channel to msg_channel.
     */
    public static class PushDelayMsg {
        public final long pushid;
        public final long msgid;
        public final String payload;
        public final long time;
        public final int channel;
        public final int transType;

        public PushDelayMsg(long pushid, long msgid, String payload, long time, int channel,
                int transtype) {
            this.pushid = pushid;
            this.msgid = msgid;
            this.payload = payload;
            this.time = time;
            this.channel = channel;
            this.transType = transtype;
        }

        @Override
        public String toString() {
            return "PushDelayMsg{" +
                    "pushid=" + pushid +
                    ", msgid=" + msgid +
                    ", payload=" + payload +
                    ", time=" + time +
                    ", channel=" + channel +
                    ", transType=" + transType +
                    '}';
        }
    }

    /**
     * Immutable entry whose fields match push_localpush_table: pushid, msg_body, createtime, ttl
     * and unread.
     */
    public static class PushLocalPush {
        public final String pushId;
        public final String payload;
        public final long createTime;
        public final int ttl;

        /**
         * Values for the unread field.
         */
        public static final int UNREAD = 0;
        public static final int READED = 1;
        public final int unread;

        public PushLocalPush(String pushId, String body, long createTime, int ttl, int unread) {
            this.pushId = pushId;
            this.payload = body;
            this.createTime = createTime;
            this.ttl = ttl;
            this.unread = unread;
        }

        /**
         * Inclusive window from createTime to createTime plus ttl hours in milliseconds. Example:
         * createTime 1,000,000 and ttl 2 end at 1,000,000 + 7,200,000 = 8,200,000. The 1000L makes
         * the product long, so a large ttl does not overflow int arithmetic.
         */
        public boolean isMatchTime(long time) {
            // ttl 以小时计
            return (time >= createTime && time <= createTime + ttl * 1000L * 60 * 60);

        }

        @Override
        public String toString() {
            return "PushLocalPush{" +
                    "pushId=" + pushId +
                    ", payload=" + payload +
                    ", createTime=" + createTime +
                    ", ttl=" + ttl +
                    ", unread=" + unread +
                    '}';
        }
    }

    /**
     * One network-type span from push_svc_net_time_table.
     */
    public static class PushNetTime {
        public int mType;
        public long mStart;
        public long mEnd;

        public PushNetTime() {
        }

        public PushNetTime(int type, long start, long end) {
            mType = type;
            mStart = start;
            mEnd = end;
        }
    }

    /**
     * Start and end of a service-alive span; getPushSvcRunningTimeBefore returns these pairs as a
     * map instead.
     */
    public static class PushRunningTime {
        public long mStart;
        public long mEnd;

        public PushRunningTime() {
            super();
        }

        public PushRunningTime(long start, long end) {
            super();
            mStart = start;
            mEnd = end;
        }
    }

    /**
     * One TCP span; mIsConnected is true only for a stored tcp_connected of 1.
     */
    public static class PushTcpTime {
        public boolean mIsConnected;
        public long mStart;
        public long mEnd;

        public PushTcpTime() {
        }

        public PushTcpTime(boolean isConnected, long start, long end) {
            mIsConnected = isConnected;
            mStart = start;
            mEnd = end;
        }
    }

}
