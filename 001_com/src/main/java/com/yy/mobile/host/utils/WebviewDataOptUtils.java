/*
 * Looks for a webview_data.lock file under the app data directory and deletes and recreates it if
 * another process holds a lock on it. clearWebviewDataLocks builds the candidate paths,
 * deleteIfLocked probes the lock with tryLock, and recreateFile makes an empty file only after a
 * successful delete. Errors are caught and printed, so callers never see an exception.
 */
package com.yy.mobile.host.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.yy.mobile.util.RomUtils;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Checks the webview data lock files and recreates one that is held by another process.
 */
public class WebviewDataOptUtils {

    public static void clearWebviewDataLocks(Context context) {
        // Nothing is done below Android 9 (API 28), the level deleteIfLocked is also marked for.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P ) {
            return;
        }

        Log.i("WebviewDataOptUtils", "begin to check dataUtil");

        if (context == null) {
            return;
        }
        Log.i("WebviewDataOptUtils", "begin to check dataUtil");
        long time = System.nanoTime();
        try {
            Set<String> dirSet = new HashSet<String>();
            //得到对应目录的lock文件
            String baseDir = context.getDataDir().getAbsolutePath();
            String processSuffix = "_" + context.getPackageName();
            // Each directory has a plain path and one suffixed with "_" plus the package name,
            // e.g. app_webview/webview_data.lock and app_webview_<package>/webview_data.lock.
            dirSet.add(baseDir + "/" + "app_webview" + "/webview_data.lock");
            dirSet.add(baseDir + "/" + "app_webview" + processSuffix + "/webview_data.lock");

            //兼容huawei
            if (RomUtils.isHuawei()) {
                dirSet.add(baseDir + "/" + "app_hws_webview" + "/webview_data.lock");
                dirSet.add(baseDir + "/" + "app_hws_webview" + processSuffix + "/webview_data.lock");
            }
            // HashSet iteration order is not defined, so which existing file is reached first
            // depends on hashing, not on insertion order.
            Iterator<String> iterator = dirSet.iterator();
            while (iterator.hasNext()) {
                File f = new File(iterator.next());
                if (f.exists()) {
                    // only the first existing lock file is handled
                    deleteIfLocked(f);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Dividing the nanoTime difference by 1000 gives microseconds.
        long costTime = (System.nanoTime() - time) / 1000;
        Log.i("WebviewDataOptUtils", "costtime = " + costTime);

    }
    @TargetApi(28)
    private static void deleteIfLocked(File lockFile) {
        try (RandomAccessFile file = new RandomAccessFile(lockFile, "rw")) {
            // tryLock returns null when another program holds an overlapping lock. Within the same
            // JVM an overlapping lock throws instead, and that exception lands in the catch below.
            final FileLock fileLock = file.getChannel().tryLock();

            if (fileLock != null) {
                // 文件未被占用，释放锁即可
                fileLock.close();
            } else {
                boolean res = lockFile.delete();
                recreateFile(lockFile, res);
            }
        } catch (Exception e) {
            e.printStackTrace();
            //执行出错则尝试删除
            boolean res = lockFile.exists() ? lockFile.delete() : false;
            recreateFile(lockFile, res);
        }
    }

    /**
     * 删除旧的 lock 文件成功后，尝试新建它
     */
    private static void recreateFile(File lockFile, boolean deleteResult) {
        try {
            // The file is created only when the delete succeeded and nothing has appeared at the
            // path since. Any failure is printed and ignored.
            if (deleteResult && !lockFile.exists()) {
                lockFile.createNewFile();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
