/*
 * Process-wide singleton that creates uploaders and holds the executor their background work runs
 * on. Each createUploader call returns a new BosUploadImpl. When given a context, it also keeps
 * that context's application context, or the context itself when the application context is null.
 * The boolean argument does not change the result. getExecutor and setTaskPool are synchronized
 * around mExecutor and isInnerExecutor: a pool passed before first use is adopted, and one passed
 * later replaces the built-in pool only if that pool is still running, shutting it down first.
 */
package com.yy.yycloud.bs2;

import android.content.Context;

import com.baidubce.util.BLog;
import com.yy.yycloud.bs2.uploader.IUploader;
import com.yy.yycloud.bs2.uploader.impl.BosUploadImpl;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BS2Factory {

    private ExecutorService mExecutor;
    private Context mContext;
    /**
     * True only while mExecutor is the single-thread pool created by getExecutor.
     */
    private boolean isInnerExecutor;


    private static BS2Factory ourInstance = new BS2Factory();

    public static BS2Factory getInstance() {
        return ourInstance;
    }

    public IUploader createUploader() {
        return createUploader(null);
    }

    public IUploader createUploader(Context context) {
        return createUploader(context, true);
    }


    public IUploader createUploader(Context context,boolean isUseBos) {
        if (context != null) {
            mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
        BosUploadImpl impl = new BosUploadImpl();
        return impl;
    }

    /**
     * The application context given to createUploader; the downloader keeps its files in its
     * cache directory.
     */
    public Context getContent() {
        return mContext;
    }

    public synchronized ExecutorService getExecutor () {
        if (mExecutor == null) {
            // One thread, so uploads, downloads and aborts submitted here run one at a time in
            // submission order.
            mExecutor = Executors.newFixedThreadPool(1);
            isInnerExecutor = true;
        }
        return mExecutor;
    }

    public boolean getUseBos() {
        return true;
    }

    public void setBosLogEnable(boolean enable){
        if (enable){
            BLog.enableLog();
        } else{
            BLog.disableLog();
        }
    }

    public void setUseBos(boolean enable) {
    }


    public synchronized void setTaskPool(ExecutorService executor ) {
        if (executor != null) {
            if (mExecutor == null) {
                mExecutor = executor;
            } else {
                if (isInnerExecutor && !mExecutor.isShutdown()) {
                    try {
                        mExecutor.shutdown();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    mExecutor = executor;
                }
            }
            isInnerExecutor = false;
        }
    }



}
