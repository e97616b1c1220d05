/*
 * One shared instance keeps settings the rest of the app reads. setAppContext should run before
 * the directory setters, since makeDir resolves relative names against the context; without one
 * they land under the JVM temp directory. setLogDir also pushes the resolved path into MLog's log
 * options.
 */
package com.yy.mobile.config;

import android.content.Context;

import com.yy.mobile.util.log.MLog;

import java.io.File;

/**
 * Process-wide holder of the application context, the debug flag and the app directories
 * (root, log, config). Relative directory names are resolved under the app's external files
 * directory, or its internal files directory when there is no external storage.
 */
public class BasicConfig {

    private static final BasicConfig INSTANCE = new BasicConfig();

    private Context mContext;
    private boolean mDebuggable;
    private File mRootDir;
    private File mLogDir;
    private File mConfigDir;

    protected BasicConfig() {
    }

    public static BasicConfig getInstance() {
        return INSTANCE;
    }

    public Context getAppContext() {
        return mContext;
    }

    public void setAppContext(Context context) {
        // Stores the application context when getApplicationContext returns one, falling back to
        // the given context; null clears the field.
        mContext = context == null ? null : (context.getApplicationContext() != null
                ? context.getApplicationContext() : context);
    }

    public boolean isDebuggable() {
        return mDebuggable;
    }

    public void setDebuggable(boolean debuggable) {
        mDebuggable = debuggable;
    }

    public File getRootDir() {
        return mRootDir;
    }

    public void setRootDir(String dir) {
        mRootDir = makeDir(dir);
    }

    public File getLogDir() {
        return mLogDir;
    }

    public void setLogDir(String dir) {
        mLogDir = makeDir(dir);
        // A null name sets mLogDir to null but leaves MLog's log directory as it was.
        if (mLogDir != null) {
            MLog.getLogOptions().logDir = mLogDir.getAbsolutePath();
        }
    }

    public File getConfigDir() {
        return mConfigDir;
    }

    public void setConfigDir(String dir) {
        mConfigDir = makeDir(dir);
    }

    /**
     * Null gives null and an absolute path is kept as is; a relative name goes under the first
     * available of external files dir, internal files dir or java.io.tmpdir, so "logs" with
     * external storage becomes that dir's logs folder. A failed mkdirs is not reported.
     */
    private File makeDir(String dir) {
        if (dir == null) {
            return null;
        }
        File file = new File(dir);
        if (!file.isAbsolute()) {
            File base = null;
            if (mContext != null) {
                base = mContext.getExternalFilesDir(null);
                if (base == null) {
                    base = mContext.getFilesDir();
                }
            }
            if (base == null) {
                base = new File(System.getProperty("java.io.tmpdir"));
            }
            file = new File(base, dir);
        }
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }
}
