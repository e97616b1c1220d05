/*
 * Loads a plugin's code from a dex jar and creates its module object by reflection. Plugins are
 * described by parallel arrays indexed by position, and loadPlugin maps a name to its index. It
 * then posts a task that first unpacks the bundled asset archive into installDir; if that fails,
 * it requests the plugin from the plugin system. Both paths end in loadDex, which caches a
 * DexClassLoader per index. instantiateModule then calls the implementation class's static
 * createInstance(Context, String) on an executor and hands the result to the listener. The loading
 * flag and lock serialise loads. A concurrent request waits for notifyAll from the success or
 * failure paths, then reuses the cached loader. init must be called before loadPlugin.
 */
package com.tencent.mtt.miniqb.base.ui.Framework;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;
import android.util.Log;

import com.tbscommonbasemodule.tencent.common.task.TaskExecutor;
import com.tencent.common.plugin.IQBPluginSystemCallback;
import com.tencent.common.plugin.QBPluginItemInfo;
import com.tencent.common.plugin.QBPluginSystem;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class PluginLoader {
    private static PluginLoader instance = null;
    /**
     * Entry i of each of these arrays describes the same plugin; here there is one entry, at index
     * 0.
     */
    private static final String[] PLUGIN_NAMES = {"ilive"};
    private static final String[] PLUGIN_IDS = {"com.tencent.qb.plugin.ilive"};
    private static final String[] IMPL_CLASS_NAMES = {"com.tencent.mtt.miniqb.ilive.BidirectionalVideo"};
    private static final String[] DEX_FILE_NAMES = {"ilive_dex.jar"};
    private static final String[] ARCHIVE_NAMES = {"ilive.zip"};
    private Context context = null;
    private Object lock = new Object();
    /**
     * True from the start of a load task until onModuleReady, resetLoadState or reportLoadFailure
     * clears it under the lock.
     */
    private boolean loading = false;

    private String dexOptDir = "";
    private QBPluginSystem pluginSystem = null;
    private IQBPluginSystemCallback pluginCallback = null;

    /**
     * Per-index caches, filled by loadDex and cleared on any failure. Only when both the loader
     * and unzipDir for an index are non-null is the plugin instantiated without reinstalling.
     */
    private DexClassLoader[] loaders = {null, null, null};
    private String[] unzipDirs = {null, null, null};
    private String installDir;

    PluginLoader() {

    }

    /**
     * Synchronized lazy singleton, so every caller shares one loader cache and one lock.
     */
    synchronized public static PluginLoader getInstance() {
        if (instance == null) {
            instance = new PluginLoader();
        }
        return instance;
    }

    public void init(Context context, String tbsPath) {
        Log.d("PluginLoad", "init");
        this.context = context;
        // For a tbs path P this yields P/core_private/miniqb/ilive for optimised dex output. The
        // plugin is installed under the app's files directory in "ilive".
        dexOptDir = tbsPath + File.separator + "core_private" + File.separator + "miniqb" + File.separator + "ilive";
        installDir = this.context.getFilesDir().getAbsolutePath() + File.separator + "ilive";
    }

    public void loadPlugin(final String name, final PluginLoadListener listener) {
        if (pluginSystem == null) {
            pluginSystem = QBPluginSystem.getInstance(context);
        }
        // Linear name lookup: "ilive" gives index 0. Finishing with index equal to the array
        // length means the name is unknown, which is reported as error 1.
        int index = 0;
        for (index = 0; index < PLUGIN_NAMES.length; index++) {
            if (PLUGIN_NAMES[index].equals(name)) {
                break;
            }
        }
        if (index >= PLUGIN_NAMES.length) {
            if (listener != null) {
                listener.onFailed(1);
            }
        } else {
            final int index2 = index;
            TaskExecutor.post(new TaskExecutor.Task() {
                @Override
                public void doTask() {
                    // The lock is held for the whole task, including extraction and loader
                    // creation, so only one task at a time runs this block except while waiting.
                    synchronized (lock) {
                        if (!loading) {
                            loading = true;
                            // If either cache slot is missing, the plugin is reinstalled from
                            // assets, or else downloaded.
                            if (loaders[index2] == null || unzipDirs[index2] == null) {
                                if (!installFromAssets(index2, listener)) {
                                    Log.d("PluginLoad", "load plugin from assert failed,try download from plugin system");
                                    downloadPlugin(index2, listener);
                                }
                            } else {
                                instantiateModule(index2, listener, loaders[index2], unzipDirs[index2]);
                            }
                        } else {
                            // Another load is in progress; wait for it and reuse its result
                            try {
                                // wait releases the lock so the running load can finish and call
                                // notifyAll. Afterwards the cache tells the outcome: a failure
                                // path has cleared it, giving error 3; otherwise the cached loader
                                // is reused.
                                lock.wait();
                            } catch (InterruptedException e1) {
                                e1.printStackTrace();
                            }
                            if (loaders[index2] == null || unzipDirs[index2] == null) {
                                listener.onFailed(3);
                            } else {
                                instantiateModule(index2, listener, loaders[index2], unzipDirs[index2]);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Returns true only when the matching archive was found, extracted and the dex jar exists.
     * loadDex is then called, and it reports its own failures to the listener, so true does not
     * mean the module loaded. An IOException from listing or opening yields false, which makes the
     * caller fall back to downloading.
     */
    private boolean installFromAssets(int index, PluginLoadListener listener) {
        boolean ret = false;
        AssetManager assetManager = context.getAssets();
        String[] contents = null;
        try {
            contents = assetManager.list("ilive");
            if (contents.length != 0) {
                for (String apkName : contents) {
                    if (!TextUtils.isEmpty(apkName) && apkName.equals(ARCHIVE_NAMES[index])) {
                        InputStream is = assetManager.open("ilive" + File.separator + apkName);
                        Log.d("PluginLoad", "install ar plugin " + System.currentTimeMillis());
                        // ZipInputStream.close in extractArchive also closes this stream; the
                        // stream is closed here only when extraction is not attempted or fails.
                        if (extractArchive(index, is) && !TextUtils.isEmpty(DEX_FILE_NAMES[index])) {
                            File modexDexFilePath = new File(installDir, DEX_FILE_NAMES[index]);
                            if (modexDexFilePath.exists() && modexDexFilePath.isFile()) {
                                File dexOptDirFile = new File(dexOptDir);
                                if(!dexOptDirFile.exists()){
                                    dexOptDirFile.mkdirs();
                                }
                                loadDex(index, listener, installDir);
                                ret = true;
                            }
                        } else {
                            if (is != null) {
                                is.close();
                            }
                        }
                        // Only the first archive with a matching name is processed.
                        break;
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return ret;
    }

    private boolean extractArchive(int index, InputStream archiveStream) {
        boolean ret = false;
        ZipInputStream zis = null;
        byte[] buffer = null;
        // Only the previous dex jar is deleted before extracting. Other existing files are
        // overwritten entry by entry, since FileOutputStream opens without appending.
        File extractDir = new File(installDir);
        if (!extractDir.exists()) {
            extractDir.mkdirs();
        } else {
            String children[] = extractDir.list();
            if (children.length > 0) {
                for (String file : children) {
                    if (file.equals(DEX_FILE_NAMES[index])) {
                        File existFile = new File(extractDir.getAbsolutePath(), file);
                        existFile.delete();
                    }
                }
            }
        }
        try {
            Log.d("PluginLoad", "install dir:" + extractDir.getAbsolutePath());
            buffer = new byte[32768];
            zis = new ZipInputStream(archiveStream);
            ZipEntry zipEntry = null;
            // Each read returns -1 at the end of the current entry, so the inner loop copies
            // exactly one entry per pass.
            while ((zipEntry = zis.getNextEntry()) != null) {
                String fileName = zipEntry.getName();
                // Skip entries that would escape the install directory
                if (fileName.contains("../")) {
                    continue;
                }
                Log.d("PluginLoad", "zip get file:" + zipEntry.getName());
                FileOutputStream fos = null;
                if (!zipEntry.isDirectory()) {
                    File dstFile = new File(extractDir, zipEntry.getName());
                    // Creates parent directories so entries nested in subfolders can be written
                    // even when the archive has no directory entries for them.
                    dstFile.getParentFile().mkdirs();
                    fos = new FileOutputStream(dstFile, false);
                    try {
                        int readLen = 0;
                        while ((readLen = zis.read(buffer)) != -1) {
                            fos.write(buffer, 0, readLen);
                        }
                    } catch (IOException ioe) {
                        ioe.printStackTrace();
                        extractDir.delete();
                        // This return runs the outer finally, so zis is still closed.
                        return false;
                    } finally {
                        if (fos != null) {
                            try {
                                fos.close();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    }
                } else {
                    File dstFile = new File(extractDir, zipEntry.getName());
                    dstFile.mkdirs();
                }
            }
            // Reached only when every entry was processed without an exception; any exception
            // leaves ret false.
            ret = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (zis != null) {
                try {
                    zis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        if (ret)
            Log.d("PluginLoad", "install ar plugin success:" + System.currentTimeMillis());
        return ret;
    }

    /**
     * The listener receives error, while domain (such as a plugin-system error code) is only
     * logged. The listener is called under the lock, then the cache slots are cleared and waiters
     * are woken so they see the failure.
     */
    private void reportLoadFailure(int index, PluginLoadListener listener, int error, int domain, String msg) {
        Log.d("PluginLoad", "AR Plugin loaded failed(" + error + ";" + domain + "): " + msg);
        synchronized (lock) {
            listener.onFailed(error);
            loading = false;
            loaders[index] = null;
            unzipDirs[index] = null;
            lock.notifyAll();
        }
    }

    private void loadDex(int index, PluginLoadListener listener, String unzipDir) {
        // Error codes: 1 for an empty directory or dex name, 3 for a missing dex file, 4 for any
        // throwable while creating the loader.
        if (TextUtils.isEmpty(unzipDir) || TextUtils.isEmpty(DEX_FILE_NAMES[index])) {
            reportLoadFailure(index, listener, 1, 0, "plugin install, unzip dir is empty");
            return;
        }
        Log.i("PluginLoad", "unzipPath = " + unzipDir);
        File modexFile = new File(unzipDir, DEX_FILE_NAMES[index]);
        if (!modexFile.isFile()) {
            reportLoadFailure(index, listener, 3, 0, "plugin install, dex not exist");
            return;
        }
        try {
            // Recorded before the loader is built; if construction throws, reportLoadFailure
            // clears it again.
            unzipDirs[index] = unzipDir;
            File dexOptDirFile = new File(dexOptDir);
            if(!dexOptDirFile.exists()){
                dexOptDirFile.mkdirs();
            }
            // Optimised output goes to dexOptDir and native libraries are searched in unzipDir.
            // The parent is the host's class loader, so host types such as IThirdModuleInterface
            // can resolve through it.
            DexClassLoader loader = new DexClassLoader(modexFile.getAbsolutePath(), dexOptDir, unzipDir, this.getClass().getClassLoader());
            // The lock is reentrant, so this also works when called from the asset path, which
            // already holds it. instantiateModule only schedules work, so the lock is released
            // quickly.
            synchronized (lock) {
                loaders[index] = loader;
                instantiateModule(index, listener, loader, unzipDir);
            }
        } catch (Throwable t) {
            t.printStackTrace();
            reportLoadFailure(index, listener, 4, 0, t.getMessage());
        }
    }


    /**
     * A null loader or empty class name fails at once with error 4. Otherwise the reflective call
     * runs on the executor, and any throwable there also becomes error 4.
     */
    private void instantiateModule(final int index, final PluginLoadListener listener, final DexClassLoader loader, final String unzipDir) {
        if (loader == null || TextUtils.isEmpty(IMPL_CLASS_NAMES[index])) {
            resetLoadState(index, listener, 4);
            return;
        }
        TaskExecutor.getExecutor().execute(new Runnable() {
            @SuppressLint("NewApi")
            @Override
            public void run() {
                try {
                    Class<?> implClass = loader.loadClass(IMPL_CLASS_NAMES[index]);
                    Log.d("PluginLoad", "implClass: " + implClass.toString());
                    Method initMethod = implClass.getMethod("createInstance", Context.class, String.class);
                    Log.d("PluginLoad", "method: " + initMethod.toString());
                    initMethod.setAccessible(true);
                    IThirdModuleInterface object = (IThirdModuleInterface) initMethod.invoke(null, context, unzipDir);
                    // The load is marked finished and waiters are released before onLoaded runs.
                    // Waiting tasks then instantiate their own module from the cached loader.
                    onModuleReady(object);
                    listener.onLoaded(object);
                } catch (Throwable t) {
                    t.printStackTrace();
                    resetLoadState(index, listener, 4);
                }

            }
        });

    }

    public void onModuleReady(IThirdModuleInterface module) {
        synchronized (lock) {
            loading = false;
            lock.notifyAll();
        }
    }

    /**
     * Same cleanup as reportLoadFailure but without logging: notifies the failure, clears the
     * index's cache and wakes waiters.
     */
    public void resetLoadState(int index, PluginLoadListener listener, int errorCode) {
        synchronized (lock) {
            listener.onFailed(errorCode);
            loading = false;
            loaders[index] = null;
            unzipDirs[index] = null;
            lock.notifyAll();
        }
    }

    /**
     * Asks the plugin system to provide the plugin asynchronously. Download progress is forwarded
     * to the listener, and a successful prepare hands the plugin's unzip directory to loadDex.
     */
    private void downloadPlugin(final int index, final PluginLoadListener listener) {
        pluginCallback = new IQBPluginSystemCallback() {
            @Override
            public void onPrepareStart(String itemName) {
            }

            @Override
            public void onNeedDownloadNotify(String itemName, boolean isNeeded) {
            }

            @Override
            public void onPrepareFinished(String itemName, QBPluginItemInfo pluginItemInfo, int productVersion,
                                          int error) {
                if (error == 0 && pluginItemInfo != null) {
                    loadDex(index, listener, pluginItemInfo.mUnzipDir);
                } else if (error == 3014 || error == 6008) {
                    reportLoadFailure(index, listener, 2, error, "plugin install,  no space");
                } else if (error == 3010) {
                    reportLoadFailure(index, listener, 2, error, "plugin install, user canceled");
                } else {
                    reportLoadFailure(index, listener, 2, error, "plugin install, unkonw error");
                }
            }

            @Override
            public void onDownloadStart(String itemName, int totalSize) {
                listener.onDownloadStart2(totalSize);
            }

            @Override
            public void onDownloadProgress(String itemName, int downloadedSize, int totalSize) {
                // The downloaded byte count is what the listener receives as its progress value.
                listener.onDownloadProgress2(downloadedSize);
            }

            @Override
            public void onDownloadSuccessed(String itemName, String path) {
                listener.onPrepared();
            }

            @Override
            public void onDownloadCreateed(String itemName, String path) {
            }


        };
        pluginSystem.usePluginAsync(PLUGIN_IDS[index], 1, pluginCallback, null, null, 2);
    }

    /**
     * Callbacks for a load request. onLoaded delivers the created module; onFailed carries 1
     * (unknown name or empty path), 2 (download failure), 3 (missing dex, or a waiter found no
     * cached loader) or 4 (loader or instantiation failure).
     */
    public interface PluginLoadListener {
        public void onPrepared();

        public void onDownloadStart2(int size);

        public void onDownloadProgress2(int state);

        public void onLoaded(IThirdModuleInterface module);

        public void onFailed(int error);
    }


}
