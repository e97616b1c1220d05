/*
 * Extracts the native libraries for one ABI from an APK into a directory by calling the platform's
 * hidden NativeLibraryHelper through reflection. copyNativeBinaries creates a
 * NativeLibraryHelper.Handle for the APK, passes it with the target directory and ABI to the
 * static copy method, and closes the handle in finally. Any reflection or runtime failure is
 * logged and reported as false.
 */
package com.yy.small.pluginmanager.file;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;

import com.yy.small.pluginmanager.logging.Logging;

import java.io.Closeable;
import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class NativeLibraryHelperCompat {

    private static final String TAG = "NativeLibraryHelperCompat";

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static boolean copyNativeBinaries(File apkFile, String abi, File sharedLibraryDir) {
        Object handle = null;
        try {
            handle = createHandle(apkFile);
            // A null handle leaves nothing to copy; closeHandle also ignores null.
            if (handle == null) {
                return false;
            }

            int result = invokeCopyNativeBinaries(handle, sharedLibraryDir, abi);
            Logging.info(TAG, "copyNativeBinaries:%s result:%d", apkFile.getAbsolutePath(), result);
            // 1 is the install-succeeded result code
            return result == 1;
        } catch (Throwable tr) {
            Logging.errorWithThrowable(TAG, "copyNativeBinaries error", tr);
            return false;
        } finally {
            closeHandle(handle);
        }

    }

    @SuppressLint("PrivateApi")
    private static int invokeCopyNativeBinaries(Object handle, File collectedLibraryDir, String cpuAbi)
            throws ClassNotFoundException, NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        Class<?> clazz = Class.forName("com.android.internal.content.NativeLibraryHelper");

        // getDeclaredMethod needs the exact parameter types Handle, File and String, and finds
        // only methods declared on this class itself.
        Method copyNativeBinaries = clazz.getDeclaredMethod("copyNativeBinaries", getHandleClass(), File.class, String.class);
        copyNativeBinaries.setAccessible(true);
        // The receiver is null because the method is invoked as static; the boxed Integer result
        // is unboxed for the caller.
        return (Integer) copyNativeBinaries.invoke(null, handle, collectedLibraryDir, cpuAbi);
    }

    @SuppressLint("PrivateApi")
    private static Class<?> getHandleClass() throws ClassNotFoundException {
        return Class.forName("com.android.internal.content.NativeLibraryHelper$Handle");
    }

    @SuppressLint("PrivateApi")
    private static Object createHandle(File apkFile) throws NoSuchMethodException, InvocationTargetException, IllegalAccessException, ClassNotFoundException {
        // Handle.create is looked up by its single File parameter and also invoked with a null
        // receiver.
        Method createHandle = getHandleClass().getDeclaredMethod("create", File.class);
        createHandle.setAccessible(true);
        return createHandle.invoke(null, apkFile);
    }
    
    @SuppressLint("PrivateApi")
    private static void closeHandle(Object handle) {
        // Closes only when the handle implements Closeable; an exception from close is printed and
        // not rethrown, so it cannot replace the result of copyNativeBinaries.
        if (handle == null) {
            return;
        }
        if (handle instanceof Closeable) {
            try {
                Logging.info(TAG, "close handle");
                ((Closeable) handle).close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
