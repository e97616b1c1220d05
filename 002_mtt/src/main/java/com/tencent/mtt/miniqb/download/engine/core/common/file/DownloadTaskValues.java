/*
 * Maps each task getter one to one onto a column of the download table, building a new
 * ContentValues per call.
 */
package com.tencent.mtt.miniqb.download.engine.core.common.file;

import android.content.ContentValues;

import com.tencent.mtt.miniqb.download.http.DownloadTask;

/** A task as a row of the download database's "download" table. */
public class DownloadTaskValues {
    public static ContentValues toContentValues(DownloadTask task) {
        ContentValues values = new ContentValues();
        values.put("id", task.getTaskId());
        values.put("url", task.getUrl());
        values.put("filename", task.getFileName());
        values.put("filefolderpath", task.getFileDir());
        values.put("totalsize", task.getTotalSize());
        values.put("downloadedsize", task.getDownloadedSize());
        values.put("status", task.getState());
        // Resumability is stored as the integer 1 or 0 rather than a boolean.
        values.put("supportresume", task.isResumable() ? 1 : 0);
        values.put("createdate", task.getStartTime());
        values.put("donedate", task.getDoneTime());
        // A null referer is stored as the empty string, while etag and versionname go in as
        // returned, null included.
        values.put("referer", task.getReferer() == null ? "" : task.getReferer());
        values.put("flag", task.getFlags());
        values.put("etag", task.getEtag());
        values.put("versionname", task.getVersionName());
        return values;
    }
}
