/*
 * Reports whether one fixed application package is present on the device by asking the
 * PackageManager for its PackageInfo. getInstance lazily builds a single shared object around the
 * application context held by MidPageController. isQbInstalled runs a fresh lookup on each call
 * and stores the result in the installed and checked fields as it goes.
 */
package com.tencent.mtt.filereader;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.tencent.mtt.miniqb.base.MidPageController;
import com.tencent.mtt.miniqb.basemodule.log.Logger;

public class AppInstallChecker {

    private boolean installed = false;
    private boolean checked = false;
    protected final Context context;

    protected AppInstallChecker() {
        context = MidPageController.appContext;
    }

    /**
     * Synchronized because isPackageInstalled writes the shared installed and checked fields; each
     * call repeats the lookup rather than reusing an earlier answer.
     */
    public synchronized boolean isQbInstalled() {
        boolean installed = isPackageInstalled("com.tencent.mtt");
        Logger.debug("QBUpGradeManager", "QB isInstalled: " + installed + ",isQb=" + true);
        return installed;
    }

    /**
     * NameNotFoundException means the package is absent; any other exception also leaves
     * packageInfo null, so both paths end with installed set to false.
     */
    private boolean isPackageInstalled(String packageName) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            checked = true;
        } catch (PackageManager.NameNotFoundException e) {
            checked = true;
            e.printStackTrace();
            packageInfo = null;

        } catch (Exception e) {
        }

        if (packageInfo == null) {
            installed = false;
        } else {
            installed = true;

        }
        return installed;
    }

    private static AppInstallChecker instance = null;

    /**
     * Double-checked creation: the outer null test avoids locking once the instance exists, and
     * the inner test under the class lock stops two racing threads from each building one.
     */
    public static AppInstallChecker getInstance() {
        if (instance != null) {
            return instance;
        } else {
            synchronized (AppInstallChecker.class) {
                if (instance == null) {
                    instance = new AppInstallChecker();
                }
            }
            return instance;
        }
    }

}
