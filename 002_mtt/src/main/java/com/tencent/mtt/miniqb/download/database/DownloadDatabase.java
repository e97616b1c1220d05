/*
 * Keeps download task rows in a local in-memory SQLite database and, when sharing is enabled in
 * preferences, keeps them in step with a database file on external storage that a lock file
 * guards. DownloadDbManager is the singleton entry point. Its constructor builds the in-memory
 * store through DbAccessor and DownloadDbOpenHelper, copies over shared rows whose url is not yet
 * present, and starts a background handler thread. Inserts and updates touch only the local store.
 * Deletes remove the local row by id, then post the task to the handler thread, which removes
 * shared rows with the same url; insertIfAbsent writes to the shared file directly, and every
 * shared-file step uses a non-blocking file lock and skips its work when the lock is held
 * elsewhere. RecordCache is a separate static per-task cache of recently received data sizes and
 * times, exposed as a one-row cursor.
 */
package com.tencent.mtt.miniqb.download.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;

import com.tencent.mtt.miniqb.base.MidPageController;
import com.tencent.mtt.miniqb.base.MiniQbPreferenceManager;
import com.tencent.mtt.miniqb.basemodule.log.Logger;
import com.tencent.mtt.miniqb.basemodule.utils.StorageUtils;
import com.tencent.mtt.miniqb.download.core.database.observer.DownloadDbObserver;
import com.tencent.mtt.miniqb.download.core.task.net.impl.http.ReceiveRecord;
import com.tencent.mtt.miniqb.download.http.DownloadTask;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileLock;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 下载管理器DB
 */
public final class DownloadDatabase {
    /**
     * 下载数据库
     */
    public static class DownloadDbOpenHelper extends SQLiteOpenHelper {
        /**
         * Chooses the onCreate branch. True creates the table straight away; false first checks
         * whether the table already exists. DownloadDbManager passes true for the in-memory local
         * store and false for the shared file.
         */
        boolean proxyMode = false;

        public DownloadDbOpenHelper(String database, SQLiteDatabase.CursorFactory factory, int version, boolean proxyMode) {
            // Uses the static application context from MidPageController rather than one supplied
            // by the caller, so that context has to be set before any database is opened.
            super(MidPageController.appContext, database, factory, version);

            Logger.log("ZHTAG", "DownloadDbOpenHelper : " + MidPageController.appContext);
            this.proxyMode = proxyMode;
        }


        /**
         * SQLiteOpenHelper calls this when getWritableDatabase opens a database with no stored
         * version. That happens for a new file and for every in-memory database, since each one
         * starts empty.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
            if (proxyMode) {
                // 保存下载文件信息
                try {
                    // The column list here matches the one in the other branch and in onUpgrade. A
                    // column added in one builder must be added to all three, or tables created by
                    // different paths will differ.
                    StringBuffer sbSql = new StringBuffer();
                    // The numbered position columns are made by appending the digit, giving
                    // startpos1, endpos1, writepos1 and so on up to 3. The endpos columns default
                    // to -1, the startpos ones to 0, and the second_extend integers to -1.
                    sbSql.append("CREATE TABLE IF NOT EXISTS ")
                            .append("download")
                            .append(" (")
                            .append("id").append(" INTEGER PRIMARY KEY, ")
                            .append("url").append(" TEXT, ")
                            .append("filename").append(" TEXT, ")
                            .append("filefolderpath").append(" TEXT, ")
                            .append("totalsize").append(" LONG, ")
                            .append("downloadsize").append(" LONG, ")
                            .append("downloadedsize").append(" LONG, ")
                            .append("status").append(" BYTE, ")
                            .append("supportresume").append(" INTEGER, ")
                            .append("createdate").append(" INTEGER, ")
                            .append("donedate").append(" INTEGER, ")
                            .append("referer").append(" TEXT DEFAULT '', ")
                            .append("flag").append(" INTEGER DEFAULT 0,")
                            .append("costtime").append(" INTEGER, ")
                            .append("etag").append(" TEXT, ")
                            .append("threadnum").append(" INTEGER DEFAULT 0,")
                            .append("annotation").append(" TEXT, ")
                            .append("annotationext").append(" TEXT, ")

                            .append("extend_1").append(" INTEGER DEFAULT 0,  ")
                            .append("extend_2").append(" INTEGER DEFAULT 0,  ")
                            .append("extend_3").append(" INTEGER DEFAULT 0,  ")
                            .append("extend_4").append(" INTEGER DEFAULT 0,  ")
                            .append("extend_5").append(" INTEGER DEFAULT 0,  ")
                            .append("extend_6").append(" INTEGER DEFAULT 0,  ")
                            .append("versionname").append(" INTEGER DEFAULT 0,  ")
                            .append("extend_7").append(" INTEGER DEFAULT 0,  ")
                            .append("extend_8").append(" INTEGER DEFAULT 0,  ")
                            .append("extend_9").append(" TEXT DEFAULT 0, ")

                            .append("startpos").append("1").append(" TEXT DEFAULT 0,  ")
                            .append("endpos").append("1").append(" TEXT DEFAULT -1,  ")
                            .append("writepos").append("1").append(" TEXT DEFAULT 0,  ")
                            .append("startpos").append("2").append(" TEXT DEFAULT 0,  ")
                            .append("endpos").append("2").append(" TEXT DEFAULT -1,  ")
                            .append("writepos").append("2").append(" TEXT DEFAULT 0,  ")
                            .append("startpos").append("3").append(" TEXT DEFAULT 0,  ")
                            .append("endpos").append("3").append(" TEXT DEFAULT -1,  ")
                            .append("writepos").append("3").append(" INTEGER DEFAULT 0,  ")

                            .append("second_extend_1").append(" INTEGER DEFAULT -1,  ")
                            .append("second_extend_2").append(" INTEGER DEFAULT -1,  ")
                            .append("second_extend_3").append(" INTEGER DEFAULT -1,  ")
                            .append("second_extend_4").append(" INTEGER DEFAULT -1,  ")
                            .append("second_extend_5").append(" INTEGER DEFAULT -1, ")

                            .append("second_extend_6").append(" TEXT, ")
                            .append("second_extend_7").append(" TEXT, ")
                            .append("second_extend_8").append(" TEXT, ")
                            .append("second_extend_9").append(" TEXT, ")
                            .append("second_extend_10").append(" TEXT,")

                            .append("ext_flag").append("  LONG DEFAULT 0,")
                            .append("download_operations").append("  TEXT ")

                            .append(");");
                    // Errors are logged and swallowed, so onCreate still returns normally and the
                    // open succeeds even if the table was not created.
                    com.tbscommonbasemodule.tencent.common.utils.DbUtils.execSql(db, sbSql.toString());
                } catch (Exception ex) {
                    Logger.log("ZHTAG", "create table error 2, " + ex.getMessage());
                    ex.printStackTrace();
                }

                // 一些cache
                try {
                    // Asks SQLite for a default page cache of 4096 pages. It sits in its own try
                    // so that a failure here cannot affect the table creation above.
                    com.tbscommonbasemodule.tencent.common.utils.DbUtils.execSql(db, "PRAGMA default_cache_size=4096;");
                } catch (Exception ex) {
                    Logger.log("ZHTAG", "create table error 5, " + ex.getMessage());
                    ex.printStackTrace();
                }
            } else {
                Logger.log("ZHTAG", "use proxy");

                // 保存下载文件信息
                boolean hasTable = false;
                try {
                    // If this check throws, hasTable stays false and the CREATE below still runs.
                    // Its IF NOT EXISTS clause leaves an existing table untouched.
                    hasTable = com.tbscommonbasemodule.tencent.common.utils.DbUtils.tableExists(db, "download");
                    Logger.log("ZHTAG", "use proxy hasTable : " + hasTable);
                } catch (Exception ex) {
                    Logger.log("ZHTAG", "create table error 1, " + ex.getMessage());
                    ex.printStackTrace();
                }

                if (!hasTable) {
                    try {
                        StringBuffer sbSql = new StringBuffer();
                        sbSql.append("CREATE TABLE IF NOT EXISTS ")
                                .append("download")
                                .append(" (")
                                .append("id").append(" INTEGER PRIMARY KEY, ")
                                .append("url").append(" TEXT, ")
                                .append("filename").append(" TEXT, ")
                                .append("filefolderpath").append(" TEXT, ")
                                .append("totalsize").append(" LONG, ")
                                .append("downloadsize").append(" LONG, ")
                                .append("downloadedsize").append(" LONG, ")
                                .append("status").append(" BYTE, ")
                                .append("supportresume").append(" INTEGER, ")
                                .append("createdate").append(" INTEGER, ")
                                .append("donedate").append(" INTEGER, ")
                                .append("referer").append(" TEXT DEFAULT '', ")
                                .append("flag").append(" INTEGER DEFAULT 0,")
                                .append("costtime").append(" INTEGER, ")
                                .append("etag").append(" TEXT, ")
                                .append("threadnum").append(" INTEGER DEFAULT 0,")
                                .append("annotation").append(" TEXT, ")
                                .append("annotationext").append(" TEXT, ")

                                .append("extend_1").append(" INTEGER DEFAULT 0,  ")
                                .append("extend_2").append(" INTEGER DEFAULT 0,  ")
                                .append("extend_3").append(" INTEGER DEFAULT 0,  ")
                                .append("extend_4").append(" INTEGER DEFAULT 0,  ")
                                .append("extend_5").append(" INTEGER DEFAULT 0,  ")
                                .append("extend_6").append(" INTEGER DEFAULT 0,  ")
                                .append("versionname").append(" INTEGER DEFAULT 0,  ")
                                .append("extend_7").append(" INTEGER DEFAULT 0,  ")
                                .append("extend_8").append(" INTEGER DEFAULT 0,  ")
                                .append("extend_9").append(" TEXT DEFAULT 0, ")

                                .append("startpos").append("1").append(" TEXT DEFAULT 0,  ")
                                .append("endpos").append("1").append(" TEXT DEFAULT -1,  ")
                                .append("writepos").append("1").append(" TEXT DEFAULT 0,  ")
                                .append("startpos").append("2").append(" TEXT DEFAULT 0,  ")
                                .append("endpos").append("2").append(" TEXT DEFAULT -1,  ")
                                .append("writepos").append("2").append(" TEXT DEFAULT 0,  ")
                                .append("startpos").append("3").append(" TEXT DEFAULT 0,  ")
                                .append("endpos").append("3").append(" TEXT DEFAULT -1,  ")
                                .append("writepos").append("3").append(" INTEGER DEFAULT 0,  ")

                                .append("second_extend_1").append(" INTEGER DEFAULT -1,  ")
                                .append("second_extend_2").append(" INTEGER DEFAULT -1,  ")
                                .append("second_extend_3").append(" INTEGER DEFAULT -1,  ")
                                .append("second_extend_4").append(" INTEGER DEFAULT -1,  ")
                                .append("second_extend_5").append(" INTEGER DEFAULT -1, ")

                                .append("second_extend_6").append(" TEXT, ")
                                .append("second_extend_7").append(" TEXT, ")
                                .append("second_extend_8").append(" TEXT, ")
                                .append("second_extend_9").append(" TEXT, ")
                                .append("second_extend_10").append(" TEXT,")

                                .append("ext_flag").append("  LONG DEFAULT 0,")
                                .append("download_operations").append("  TEXT ")

                                .append(");");
                        com.tbscommonbasemodule.tencent.common.utils.DbUtils.execSql(db, sbSql.toString());
                    } catch (Exception ex) {
                        Logger.log("ZHTAG", "create table error 2, " + ex.getMessage());
                        ex.printStackTrace();
                    }
                }

                // 一些cache
                try {
                    com.tbscommonbasemodule.tencent.common.utils.DbUtils.execSql(db, "PRAGMA default_cache_size=4096;");
                } catch (Exception ex) {
                    Logger.log("ZHTAG", "create table error 5, " + ex.getMessage());
                    ex.printStackTrace();
                }
            }
        }

        /**
         * Rebuilds the table to the current column set whatever the two versions are: the old
         * table is renamed, the new one is created, every row is copied across and the old copy is
         * dropped. oldVersion and newVersion are never read.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion,
                              int newVersion) {
            //可保存下载文件信息的表
            try {
                {
                    Cursor cursor = null;
                    StringBuffer sbSql = new StringBuffer();
                    sbSql.append("CREATE TABLE IF NOT EXISTS ")
                            .append("download")
                            .append(" (")
                            .append("id").append(" INTEGER PRIMARY KEY, ")
                            .append("url").append(" TEXT, ")
                            .append("filename").append(" TEXT, ")
                            .append("filefolderpath").append(" TEXT, ")
                            .append("totalsize").append(" LONG, ")
                            .append("downloadsize").append(" LONG, ")
                            .append("downloadedsize").append(" LONG, ")
                            .append("status").append(" BYTE, ")
                            .append("supportresume").append(" INTEGER, ")
                            .append("createdate").append(" INTEGER, ")
                            .append("donedate").append(" INTEGER, ")
                            .append("referer").append(" TEXT DEFAULT '', ")
                            .append("flag").append(" INTEGER DEFAULT 0,")
                            .append("costtime").append(" INTEGER, ")
                            .append("etag").append(" TEXT, ")
                            .append("threadnum").append(" INTEGER DEFAULT 0,")
                            .append("annotation").append(" TEXT, ")
                            .append("annotationext").append(" TEXT, ")

                            .append("extend_1").append(" INTEGER DEFAULT 0,  ")
                            .append("extend_2").append(" INTEGER DEFAULT 0,  ")
                            .append("extend_3").append(" INTEGER DEFAULT 0,  ")
                            .append("extend_4").append(" INTEGER DEFAULT 0,  ")
                            .append("extend_5").append(" INTEGER DEFAULT 0,  ")
                            .append("extend_6").append(" INTEGER DEFAULT 0,  ")
                            .append("versionname").append(" INTEGER DEFAULT 0,  ")
                            .append("extend_7").append(" INTEGER DEFAULT 0,  ")
                            .append("extend_8").append(" INTEGER DEFAULT 0,  ")
                            .append("extend_9").append(" TEXT DEFAULT 0, ")

                            .append("startpos").append("1").append(" TEXT DEFAULT 0,  ")
                            .append("endpos").append("1").append(" TEXT DEFAULT -1,  ")
                            .append("writepos").append("1").append(" TEXT DEFAULT 0,  ")
                            .append("startpos").append("2").append(" TEXT DEFAULT 0,  ")
                            .append("endpos").append("2").append(" TEXT DEFAULT -1,  ")
                            .append("writepos").append("2").append(" TEXT DEFAULT 0,  ")
                            .append("startpos").append("3").append(" TEXT DEFAULT 0,  ")
                            .append("endpos").append("3").append(" TEXT DEFAULT -1,  ")
                            .append("writepos").append("3").append(" INTEGER DEFAULT 0,  ")

                            .append("second_extend_1").append(" INTEGER DEFAULT -1,  ")
                            .append("second_extend_2").append(" INTEGER DEFAULT -1,  ")
                            .append("second_extend_3").append(" INTEGER DEFAULT -1,  ")
                            .append("second_extend_4").append(" INTEGER DEFAULT -1,  ")
                            .append("second_extend_5").append(" INTEGER DEFAULT -1, ")

                            .append("second_extend_6").append(" TEXT, ")
                            .append("second_extend_7").append(" TEXT, ")
                            .append("second_extend_8").append(" TEXT, ")
                            .append("second_extend_9").append(" TEXT, ")
                            .append("second_extend_10").append(" TEXT,")

                            .append("ext_flag").append("  LONG DEFAULT 0,")
                            .append("download_operations").append("  TEXT ")

                            .append(");");


                    // The rename must come before the CREATE because both use the name download.
                    // If the rename throws, the outer catch skips everything after it and the
                    // existing table stays as it was.
                    com.tbscommonbasemodule.tencent.common.utils.DbUtils.execSql(db, "ALTER TABLE download RENAME TO download_temp;");
                    com.tbscommonbasemodule.tencent.common.utils.DbUtils.execSql(db, sbSql.toString());
                    try {
                        // Rows are read back from the renamed table and reinserted one by one,
                        // each converted to ContentValues by CursorConverter.
                        cursor = com.tbscommonbasemodule.tencent.common.utils.DbUtils.queryWhere(db, "download_temp", null, null);
                        if (cursor != null) {
                            // All copied rows share one transaction, which is begun only when a
                            // cursor was returned. The endTransaction in finally runs in either
                            // case.
                            com.tbscommonbasemodule.tencent.common.utils.DbUtils.beginTransaction(db);

                            while (cursor.moveToNext()) {
                                ContentValues values = com.tencent.mtt.miniqb.download.core.task.db.convert.CursorConverter.toContentValues(cursor);
                                com.tbscommonbasemodule.tencent.common.utils.DbUtils.insert(db, "download", values);

                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }

                        try {
                            com.tbscommonbasemodule.tencent.common.utils.DbUtils.endTransaction(db);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    // The drop runs even when copying stopped early, because copy errors are
                    // caught by the inner try and do not reach the outer catch.
                    com.tbscommonbasemodule.tencent.common.utils.DbUtils.execSql(db, "DROP TABLE download_temp;");
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            // 一些cache
            try {

                com.tbscommonbasemodule.tencent.common.utils.DbUtils.execSql(db, "PRAGMA default_cache_size=" + "4096" + ";");

            } catch (Exception ex) {
                Logger.log("ZHTAG", "create table error 5, " + ex.getMessage());
                ex.printStackTrace();
            }
        }

        /**
         * Overridden with an empty body so that opening a file whose stored version is higher than
         * the requested one does not throw, as the default SQLiteOpenHelper implementation does.
         * The schema is left as it is.
         */
        @Override
        public void onDowngrade(SQLiteDatabase db, int oldVersion,
                                int newVersion) {
        }


    }

    /**
     * 下载数据库
     */
    public static class DbAccessor {
        /**
         * Only builds the helper; nothing is opened until a method calls getWritableDatabase. A
         * null database name gives an in-memory database, a path gives a file at that path.
         */
        public DbAccessor(String database, int version, boolean proxyMode) {
            mDbOpenHelper = new DownloadDbOpenHelper(database, null, version, proxyMode);
        }

        DownloadDbOpenHelper mDbOpenHelper;

        /**
         * The first call opens the database and runs onCreate or onUpgrade as needed. Later calls
         * return the same open connection until close.
         */
        public SQLiteDatabase getWritableDatabase() throws Exception {
            return mDbOpenHelper.getWritableDatabase();
        }

        /**
         * After close, the next method call reopens the database. For an in-memory store that
         * means a fresh, empty database.
         */
        public void close() {
            mDbOpenHelper.close();
        }

        public int insert(String table, ContentValues values) throws Exception {
            // DbUtils returns the new row id as a long; it is narrowed to int here.
            return (int) com.tbscommonbasemodule.tencent.common.utils.DbUtils.insert(getWritableDatabase(), table, values);
        }

        public int delete(String table, String whereClause, String[] whereArgs) throws Exception {
            return com.tbscommonbasemodule.tencent.common.utils.DbUtils.delete(getWritableDatabase(), table, whereClause, whereArgs);
        }

        public int update(String table, ContentValues values, String whereClause, String[] whereArgs) throws Exception {
            return com.tbscommonbasemodule.tencent.common.utils.DbUtils.update(getWritableDatabase(), table, values, whereClause, whereArgs);
        }

        public Cursor rawQuery(String sql) throws Exception {
            return com.tbscommonbasemodule.tencent.common.utils.DbUtils.rawQuery(getWritableDatabase(), sql);
        }

        public Cursor query(String table, String[] columns, String selection, String[] selectionArgs,
                            String orderBy) throws Exception {
            return com.tbscommonbasemodule.tencent.common.utils.DbUtils.query(getWritableDatabase(), table, columns, selection, selectionArgs, orderBy);
        }

        public Cursor queryWhere(String table, String key, String value) throws Exception {
            return com.tbscommonbasemodule.tencent.common.utils.DbUtils.queryWhere(getWritableDatabase(), table, key, value);
        }

        /**
         * The transaction is opened on the same cached writable connection that every other method
         * of this accessor uses.
         */
        public void beginTransaction() throws Exception {
            com.tbscommonbasemodule.tencent.common.utils.DbUtils.beginTransaction(getWritableDatabase());
        }

        public void endTransaction() throws Exception {
            com.tbscommonbasemodule.tencent.common.utils.DbUtils.endTransaction(getWritableDatabase());
        }
    }

    /**
     * 每个任务最近几次的数据量与接收时间缓存
     */
    public static class RecordCache {

        /**
         * Static, so entries outlive any manager instance. The key is the task id, and each list
         * is kept oldest first with the head at index 0.
         */
        static ConcurrentHashMap<Integer, LinkedList<ReceiveRecord>> records =
                new ConcurrentHashMap<Integer, LinkedList<ReceiveRecord>>();

        /**
         * containsKey is only a fast path; putIfAbsent settles races, so two threads calling at
         * once end up sharing one list and the loser's new list is discarded.
         */
        static void ensureList(int taskId) {
            if (!records.containsKey(Integer.valueOf(taskId))) {
                LinkedList<ReceiveRecord> list = new LinkedList<ReceiveRecord>();
                records.putIfAbsent(taskId, list);
            }
        }

        /**
         * Empties the task's list but keeps its map entry. The list's own monitor guards the
         * clear, the same lock that add and toCursor hold.
         */
        public static void clear(int taskId) {
            List l = records.get(Integer.valueOf(taskId));

            if (l != null) {

                synchronized (l) {
                    if (l != null) {
                        l.clear();
                    }

                }
            }
        }

        /**
         * Drops the map entry without locking. A thread already holding the list can still finish
         * with it, but that list is no longer reachable from the map.
         */
        static void remove(int taskId) {
            records.remove(Integer.valueOf(taskId));

        }

        /**
         * Returns a cursor with one row: the task id followed by up to three size and time pairs
         * taken from list positions 0, 1 and 2, with null in any slot that is missing. When the
         * task has no list, the cursor has the columns but no rows.
         */
        public static Cursor toCursor(int taskId) {

            String[] cols = new String[]{"taskid", "datasize1", "receivetime1", "datasize2", "receivetime2", "datasize3", "receivetime3"};
            MatrixCursor mc = new MatrixCursor(cols);
            LinkedList<ReceiveRecord> l = records.get(Integer.valueOf(taskId));

            if (l != null) {
                synchronized (l) {

                    Object[] values = new Object[]{taskId, null, null, null, null, null, null};

                    if (l != null) {
                        if (l.size() > 0 && l.get(0) != null) {
                            values[1] = l.get(0).dataSize;
                            values[2] = l.get(0).receiveTime;
                        }

                        if (l.size() > 1 && l.get(1) != null) {
                            values[3] = l.get(1).dataSize;
                            values[4] = l.get(1).receiveTime;
                        }

                        if (l.size() > 2 && l.get(2) != null) {
                            values[5] = l.get(2).dataSize;
                            values[6] = l.get(2).receiveTime;
                        }
                    }

                    mc.addRow(values);
                }
            }

            return mc;
        }

        /**
         * Trims before appending, so a list holds at most four records: with four present, the
         * oldest is polled and the new one added. Example: after five adds the list holds adds 2
         * to 5, and toCursor reports adds 2, 3 and 4.
         */
        static void add(int taskId, long dataSize) {
            ensureList(taskId);
            LinkedList<ReceiveRecord> l = records.get(Integer.valueOf(taskId));

            if (l != null) {
                synchronized (l) {
                    if (l.size() > 3) {
                        l.poll();
                    }
                    // The receive time is the wall-clock time in milliseconds at the moment add
                    // runs.
                    l.offer(new ReceiveRecord(dataSize, System.currentTimeMillis()));
                }
            }
        }

    }

    public static class DownloadDbManager {

        /**
         * Path of the shared database file and of its lock file. Only initPaths sets them, so both
         * stay null if sharing was disabled at construction and reload has not run.
         */
        String dbPath;
        String lockPath;

        /**
         * The local store. It is in-memory (null name), created with proxyMode true, and replaced
         * by reload.
         */
        public DbAccessor dbHelper;
        static DownloadDbManager instance;
        /**
         * Highest id handed out so far; 0 means it has not yet been read from the table.
         */
        int maxId = 0;

        /**
         * Builds the single manager lazily; synchronized so that concurrent first calls construct
         * it only once.
         */
        public static synchronized DownloadDbManager getInstance() {
            if (null == instance) {
                instance = new DownloadDbManager();
            }

            return instance;
        }


        /**
         * The order matters. Paths must be set before loadFromSdCard uses them, and the local
         * store must exist before shared rows are copied into it.
         */
        DownloadDbManager() {
            long start = System.currentTimeMillis();

            if (MiniQbPreferenceManager.getInstance().isDownloadDataShareEnabled()) {
                initPaths();
            }


            // The null name makes this an in-memory database, so the local rows exist only for the
            // life of this accessor.
            dbHelper = new DbAccessor(null, 1, true);

            if (MiniQbPreferenceManager.getInstance().isDownloadDataShareEnabled()) {
                loadFromSdCard();
            }

            Logger.log("DownloadDBHelper", "DownloadDbInitUseTime=" + (System.currentTimeMillis() - start));
            // This thread serves the
            // shared-database deletions posted by delete().
            HandlerThread ht = new HandlerThread("WriteToFileDbThread", Process.THREAD_PRIORITY_BACKGROUND);
            // The thread must be running before getLooper can hand back its looper.
            ht.start();
            // callback is a field initializer, so it is already assigned when this constructor
            // body runs.
            handler = new Handler(ht.getLooper(), callback);
        }

        /**
         * Builds both paths under a fixed directory on external storage and makes sure that
         * directory and an empty lock file exist. Failures to create either one are ignored, which
         * leaves later lock attempts to fail inside their own catch blocks.
         */
        void initPaths() {
            dbPath = StorageUtils.getExternalStorageDir().getAbsolutePath() + File.separatorChar + "QQBrowser" + File.separatorChar + ".db" + File.separatorChar + "download_database";
            lockPath = dbPath + ".lock";
            File dir = new File(StorageUtils.getExternalStorageDir().getAbsolutePath() + File.separatorChar + "QQBrowser" + File.separatorChar + ".db");

            if (!dir.exists()) {
                try {
                    dir.mkdirs();
                } catch (Exception ex) {

                }
            }

            File lockFile = new File(lockPath);

            if (!lockFile.exists()) {
                try {
                    lockFile.createNewFile();
                } catch (Exception ex) {

                }
            }
        }

        /**
         * Re-reads the external storage location, swaps the local in-memory store for an empty one
         * and refills it from the shared file. Unlike the constructor, it does not check the
         * sharing preference.
         */
        public void reload() {
            initPaths();
            dbHelper.close();
            dbHelper = new DbAccessor(null, 1, true);
            loadFromSdCard();
        }

        // 把SD卡共享库中本地没有的记录（按url判断）复制到本地库
        void loadFromSdCard() {
            Logger.log("ZHTAG", "loadDataFromSDCardDB");
            FileLock fl = null;
            FileOutputStream fos = null;

            try {
                // Opening the stream creates the lock file if it is missing. tryLock returns null
                // without waiting when another process holds the lock, and then nothing is copied.
                // A lock held by another thread of this process makes tryLock throw
                // OverlappingFileLockException, which the outer Throwable handler catches.
                fos = new FileOutputStream(lockPath);
                fl = fos.getChannel().tryLock();

                if (fl != null) {
                    // proxyMode false: if onCreate runs on this file, it creates the table only
                    // when it is absent.
                    DbAccessor shareDB = new DbAccessor(dbPath, 1, false);
                    Cursor cursor = null;

                    try {

                        cursor = shareDB.queryWhere("download", null, null);

                        if (cursor != null) {
                            // One local transaction covers every copied row, and the finally below
                            // ends it.
                            dbHelper.beginTransaction();

                            while (cursor.moveToNext()) {
                                ContentValues values = com.tencent.mtt.miniqb.download.core.task.db.convert.CursorConverter.toContentValues(cursor);
                                String url = values.getAsString("url");
                                // Rows are matched by url, not id, because ids are assigned
                                // separately in each store. found is true when at least one local
                                // row already has this url.
                                Cursor c = dbHelper.query("download", null, "url" + "=?", new String[]{url}, null);
                                boolean found = c != null && c.moveToFirst();
                                if (c != null) {
                                    c.close();
                                }

                                if (found) {
                                    continue;

                                }

                                try {
                                    // Removing id lets SQLite give the row a new INTEGER PRIMARY
                                    // KEY in the local table instead of reusing the shared file's
                                    // id. A failed insert is printed and the loop moves on to the
                                    // next row.
                                    values.remove("id");
                                    dbHelper.insert("download", values);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    } finally {
                        shareDB.close();

                        if (cursor != null) {
                            cursor.close();
                        }

                        try {
                            dbHelper.endTransaction();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }


                }
            } catch (Throwable ex) {
                Logger.log("ZHTAG", "FileNotFoundException 1, " + ex.getMessage());
                ex.printStackTrace();
            } finally {
                if (fl != null) {
                    try {
                        // The lock belongs to the stream's channel, so it is released before the
                        // stream is closed.
                        fl.release();
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }

        /**
         * beginBatch and endBatch are meant to be paired, as insertAll does with try/finally.
         * Errors from either are only printed.
         */
        public void endBatch() {
            try {
                dbHelper.endTransaction();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public void beginBatch() {
            try {
                dbHelper.beginTransaction();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Assigns the next id itself and writes it into the caller's ContentValues before
         * inserting. Returns -1 only for null values; the assigned id is returned even if the
         * insert throws, and the observer is notified only when the insert succeeds.
         */
        public int insert(ContentValues values) {
            int taskId = -1;

            if (values == null) {
                taskId = -1;
            } else {

                taskId = nextId();
                try {
                    values.put("id", taskId);
                    dbHelper.insert("download", values);
                    DownloadDbObserver.notifyDataChanged();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            return taskId;
        }

        /**
         * Reads MAX(id) once, then counts up in memory. Example: rows with ids 3 and 7 give maxId
         * 7, so calls return 8, then 9, with no further queries. If the read fails, maxId stays 0
         * and the first id returned is 1.
         */
        int nextId() {
            if (maxId == 0) {

                Cursor cursor = null;
                try {
                    cursor = dbHelper.rawQuery("SELECT MAX(id) FROM download;");

                    if (cursor != null && cursor.moveToFirst()) {
                        maxId = cursor.getInt(0);
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }

            return ++maxId;
        }

        /**
         * Each record goes through update under its own id, so only rows that already exist change
         * and no observer is notified for any of them. A record without an id unboxes null and
         * throws, and the finally still ends the batch.
         */
        void insertAll(ArrayList<ContentValues> records) {
            beginBatch();

            try {
                for (ContentValues c : records) {
                    update(c, c.getAsInteger("id"), false);
                }

            } finally {
                endBatch();
            }
        }

        /**
         * Returns 0 for null values, -1 if the update throws, and otherwise the number of rows
         * changed, which is 0 when no row has this id.
         */
        int update(ContentValues values, int id, boolean notify) {
            int count = 0;

            if (values != null) {
                count = -1;

                try {
                    String[] whereArgs = new String[]{String.valueOf(id)};
                    String whereClause = "id" + "=?";
                    count = dbHelper.update("download", values, whereClause, whereArgs);

                    if (notify) {
                        DownloadDbObserver.notifyDataChanged();
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            return count;
        }

        /**
         * Removes the local row by task id, then hands the task to the handler thread to remove
         * shared rows with the same url, so the caller does not wait on file locking or the shared
         * database. If the local delete throws, no message is posted and -1 is returned.
         */
        public int delete(DownloadTask task) {
            int count = -1;

            try {
                String[] whereArgs = new String[]{String.valueOf(task.getTaskId())};
                String whereClause = "id" + "=?";
                count = dbHelper.delete("download", whereClause, whereArgs);

                Message msg = new Message();
                // 1 is the only message code the callback acts on.
                msg.what = 1;
                msg.obj = task;
                handler.sendMessage(msg);

                DownloadDbObserver.notifyDataChanged();

            } catch (Exception ex) {
                ex.printStackTrace();
            }

            return count;
        }

        /**
         * Every shared-file deletion runs on this one background looper, one at a time, in the
         * order delete posted them.
         */
        Handler handler;

        // what == 1：在SD卡共享库中删除同url的记录
        Handler.Callback callback = new Handler.Callback() {

            @Override
            public boolean handleMessage(Message msg) {

                switch (msg.what) {
                    case 1:
                        try {

                            DownloadTask task = (DownloadTask) msg.obj;


                            // The preference is read when the message runs, not when it was
                            // posted.
                            if (MiniQbPreferenceManager.getInstance(MidPageController.appContext).isDownloadDataShareEnabled()) {


                                FileLock fl = null;
                                FileOutputStream fos = null;

                                try {
                                    Logger.log("ZHTAG", "delete 1");
                                    fos = new FileOutputStream(lockPath);
                                    // An OverlappingFileLockException from tryLock is a runtime
                                    // exception. The FileNotFoundException and IOException catches
                                    // below do not match it, so it reaches the outer catch after
                                    // the finally has run.
                                    fl = fos.getChannel().tryLock();
                                    // The accessor is built before the lock result is checked, but
                                    // it opens nothing until delete is called, and delete is
                                    // called only while the lock is held. The finally closes it in
                                    // both cases.
                                    DbAccessor shareDB = new DbAccessor(dbPath, 1, false);

                                    try {
                                        Logger.log("ZHTAG", "delete 2");
                                        if (fl != null) {
                                            Logger.log("ZHTAG", "delete 3 : " + task.getUrl());
                                            // The count of shared rows deleted appears only in the
                                            // log; the caller already received the local delete's
                                            // count.
                                            Logger.log("ZHTAG", "delete 4 : " + shareDB.delete("download", "url" + "=?", new String[]{task.getUrl()}));

                                        }
                                    } catch (Exception ex) {
                                        Logger.log("ZHTAG", "delete 5 : " + ex.getMessage());
                                        ex.printStackTrace();
                                    } finally {
                                        shareDB.close();
                                    }

                                } catch (FileNotFoundException ex) {
                                    Logger.log("ZHTAG", "delete 6 : " + ex.getMessage());
                                    ex.printStackTrace();
                                } catch (IOException ex) {
                                    Logger.log("ZHTAG", "delete 7 : " + ex.getMessage());
                                    ex.printStackTrace();
                                } finally {
                                    Logger.log("ZHTAG", "delete 8");

                                    if (fl != null) {
                                        Logger.log("ZHTAG", "delete 9");

                                        try {
                                            Logger.log("ZHTAG", "delete 10");
                                            fl.release();
                                            Logger.log("ZHTAG", "delete 11");

                                        } catch (IOException ex) {
                                            Logger.log("ZHTAG", "delete 12 : " + ex.getMessage());
                                            ex.printStackTrace();
                                        }
                                    }
                                    if (fos != null) {
                                        try {
                                            fos.close();
                                        } catch (IOException ex) {
                                            ex.printStackTrace();
                                        }
                                    }
                                }

                            }


                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        break;
                }

                // Returning true marks every message as handled, including codes other than 1.
                return true;
            }

        };

        /**
         * Reads only the local store. Shared rows appear here only after being copied in at
         * construction or on reload.
         */
        public Cursor query(String tableName, String[] projections, String whereClause, String[] whereArgs,
                            String orderBy) throws Exception {
            return dbHelper.query(tableName, projections, whereClause, whereArgs, orderBy);
        }


        // 若SD卡共享库中没有同url的记录则写入
        public void insertIfAbsent(String table, ContentValues values) {

            // Writes only to the shared file, never to the local store; if the lock cannot be
            // taken, the row is dropped without notice. While lockPath is still null, the stream
            // constructor throws and the outer catch absorbs it.
            FileLock fl = null;
            FileOutputStream fos = null;

            try {
                fos = new FileOutputStream(lockPath);
                fl = fos.getChannel().tryLock();
                DbAccessor shareDB = new DbAccessor(dbPath, 1, false);

                try {
                    if (fl != null) {
                        Logger.log("ZAYDEBUG", "insertToSDCardDB");
                        // The existence check always queries the download table, whatever table
                        // name was passed in.
                        Cursor c = shareDB.query("download", null, "url" + "=?", new String[]{values.getAsString("url")}, null);
                        Logger.log("ZAYDEBUG", "insertToSDCardDB, " + values.getAsString("url"));
                        boolean found = c != null && c.moveToFirst();
                        if (c != null) {
                            c.close();
                        }

                        if (!found) {
                            try {
                                Logger.log("ZAYDEBUG", "insertToSDCardDB, real");
                                // The values are inserted as given, including any id they carry,
                                // and insert errors are swallowed without being logged.
                                shareDB.insert(table, values);
                            } catch (Exception ex) {

                            }
                        }
                    }
                } catch (Throwable ex) {
                    ex.printStackTrace();
                } finally {
                    shareDB.close();
                }

            } catch (Throwable ex) {
                ex.printStackTrace();
            } finally {
                if (fl != null) {
                    try {
                        fl.release();
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }
    }
}
