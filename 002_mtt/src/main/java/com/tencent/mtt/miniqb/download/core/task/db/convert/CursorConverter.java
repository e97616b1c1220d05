package com.tencent.mtt.miniqb.download.core.task.db.convert;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;

/** Copies the cursor's current row into ContentValues, column by column. */
public class CursorConverter {
    public static ContentValues toContentValues(Cursor cursor) {
        ContentValues values = new ContentValues();
        DatabaseUtils.cursorRowToContentValues(cursor, values);
        return values;
    }
}
