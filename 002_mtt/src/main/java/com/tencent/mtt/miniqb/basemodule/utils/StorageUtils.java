/*
 * Returns the primary shared storage root from the deprecated Environment call, whatever its
 * current mount state.
 */
package com.tencent.mtt.miniqb.basemodule.utils;

import android.os.Environment;

import java.io.File;

/** The shared external storage root. */
public class StorageUtils {
    @SuppressWarnings("deprecation")
    public static File getExternalStorageDir() {
        return Environment.getExternalStorageDirectory();
    }
}
