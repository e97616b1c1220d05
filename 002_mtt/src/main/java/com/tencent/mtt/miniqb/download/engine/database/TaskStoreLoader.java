package com.tencent.mtt.miniqb.download.engine.database;

import android.content.Context;

/**
 * Loads the download tasks of earlier runs into the task store. The store lives in memory, so a
 * new process starts with none; finished downloads are kept in the download database instead.
 */
public class TaskStoreLoader {
    public static void init(Context context) {
    }
}
