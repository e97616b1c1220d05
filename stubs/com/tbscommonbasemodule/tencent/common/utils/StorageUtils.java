// Stands in for the maker's common base module helper StorageUtils (com.tbscommonbasemodule, no registry serves it).
package com.tbscommonbasemodule.tencent.common.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class StorageUtils {
    /** The external files directory when mounted, else the internal files directory. */
    public static File getStorageDir(Context context) {
        File dir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = context.getExternalFilesDir(null);
        }
        return dir != null ? dir : context.getFilesDir();
    }
}
