package satellite.yy.com.service;

import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * Built-in dynamic info, read from the system services of the given context.
 */
public class EquipmentDynamicInnerDelegate implements EquipmentDynamicInfoDelegate {

    private final Context context;

    public EquipmentDynamicInnerDelegate(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    /**
     * The SIM operator name, e.g. "CMCC"; empty without a SIM.
     */
    @Override
    public String getIspInfo() {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm == null ? "" : tm.getSimOperatorName();
    }

    /**
     * The active network's type name ("WIFI", "MOBILE"), or "none" when offline.
     */
    @Override
    public String getNetInfo() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info == null || !info.isConnected() ? "none" : info.getTypeName();
    }

    /**
     * Heap use of this process as used/max in bytes.
     */
    @Override
    public String getRuntimeInfo() {
        Runtime runtime = Runtime.getRuntime();
        return (runtime.totalMemory() - runtime.freeMemory()) + "/" + runtime.maxMemory();
    }

    /**
     * Device memory as available/total in bytes.
     */
    @Override
    public String getMemory() {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return "";
        }
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(memoryInfo);
        return memoryInfo.availMem + "/" + memoryInfo.totalMem;
    }

    /**
     * The number of processors.
     */
    @Override
    public String getCpu() {
        return String.valueOf(Runtime.getRuntime().availableProcessors());
    }
}
