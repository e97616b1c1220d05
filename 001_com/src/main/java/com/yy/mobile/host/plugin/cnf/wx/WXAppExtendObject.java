/*
 * App-extend media object of type 7 that holds extra info text plus file content, given either as
 * bytes or as a path. It copies its three fields to and from a Bundle under fixed keys, and
 * checkArgs validates them before the object is used.
 */
package com.yy.mobile.host.plugin.cnf.wx;

import android.os.Bundle;

import com.yy.mobile.util.log.MLog;

import java.io.File;

public class WXAppExtendObject implements WXMediaMessageMock.IMediaObjectMock {

    private static final String tag = "WXAppExtendObjectMock";

    public String extInfo;
    public byte[] fileData;
    public String filePath;

    public WXAppExtendObject() {
    }

    public WXAppExtendObject(String extInfo, byte[] fileData) {
        this.extInfo = extInfo;
        this.fileData = fileData;
    }

    public WXAppExtendObject(String extInfo, String filePath) {
        this.extInfo = extInfo;
        this.filePath = filePath;
    }

    @Override
    public void writeToBundle(Bundle bundle) {
        // Null fields are stored as null entries and come back as null from readFromBundle.
        bundle.putString("_wxappextendobject_extInfo", this.extInfo);
        bundle.putByteArray("_wxappextendobject_fileData", this.fileData);
        bundle.putString("_wxappextendobject_filePath", this.filePath);
    }

    @Override
    public void readFromBundle(Bundle bundle) {
        this.extInfo = bundle.getString("_wxappextendobject_extInfo");
        this.fileData = bundle.getByteArray("_wxappextendobject_fileData");
        this.filePath = bundle.getString("_wxappextendobject_filePath");
    }

    @Override
    public boolean checkArgs() {
        // This fails only when all three are null or empty, e.g. extInfo "" with filePath null and
        // a zero-length fileData array.
        if((extInfo == null || extInfo.length() == 0) && (filePath == null || filePath.length() == 0) && (fileData == null || fileData.length == 0)) {
            MLog.error(tag, "checkArgs fail, all arguments is null");
            return false;
        }
        if (extInfo != null && extInfo.length() > 2048) {
            MLog.error(tag, "checkArgs fail, extInfo is invalid");
            return false;
        }
        if (filePath != null && filePath.length() > 10240) {
            MLog.error(tag, "checkArgs fail, filePath is invalid");
            return false;
        }
        // File.length() is 0 for a path where no file exists, so such a path passes this
        // 10485760-byte (10 MiB) limit.
        if (filePath != null && new File(filePath).length() > 10485760L) {
            MLog.error(tag, "checkArgs fail, fileSize is too large");
            return false;
        }
        // In-memory bytes get the same 10 MiB limit as a file on disk.
        if (fileData != null && fileData.length > 10485760) {
            MLog.error(tag, "checkArgs fail, fileData is too large");
            return false;
        }
        return true;
    }

    @Override
    public int getType() {
        return 7;
    }
}
