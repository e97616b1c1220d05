// Stand-in for the privacy SDK's DisplayHelper: the SDK routes privacy-relevant system queries
// through it (to count or block them); here they go straight to the system services.
package com.yy.sec.yyprivacysdk.lib;

import android.app.ActivityManager;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.Display;
import android.view.WindowManager;

import java.util.List;

public class DisplayHelper {

    public static List<ActivityManager.RunningAppProcessInfo> getRunningAppProcesses(ActivityManager am) {
        return am.getRunningAppProcesses();
    }

    public static Display getDefaultDisplay(WindowManager wm) {
        return wm.getDefaultDisplay();
    }

    public static PackageInfo getPackageInfo(PackageManager pm, String packageName, int flags)
            throws PackageManager.NameNotFoundException {
        return pm.getPackageInfo(packageName, flags);
    }
}
