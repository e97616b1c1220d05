/*
 * Holds an on/off flag and a map from device-model fragments to io pool sizes, and picks the size
 * for the current device.
 */
package com.yy.dreamer.rxjava.config;

import android.os.Build;

import com.baidu.yy.mobile.pandora.base.LogInjectManager;
import com.yy.mobile.util.DontProguardClass;
import com.yy.mobile.util.log.Logger;

import java.util.Map;

@DontProguardClass
public class RxThreadConfigData {

    private static final String TAG = "RxThreadConfigData";
    private final int isOpen;
    private final Map<String, Integer> io2SizeMap;

    public RxThreadConfigData(int isOpen, Map<String, Integer> io2SizeMap) {
        this.isOpen = isOpen;
        this.io2SizeMap = io2SizeMap;
    }

    private String getMachineModel() {
        LogInjectManager.info("Inject_RxThreadConfigData", "getMachineModel");
        return String.format("%s %s", Build.BRAND, Build.MODEL);
    }

    /**
     * Returns 0 unless isOpen is 1, and also when no key matches. Keys are compared in lowercase
     * against the lowercased brand and model; when two keys are the same length, the first one
     * found stays. Example: for "xiaomi mi 10 pro", with "mi 10" mapped to 16 and "mi 10 pro"
     * mapped to 32, both keys match and 32 is returned.
     */
    public int getPoolSize() {
        LogInjectManager.info("Inject_RxThreadConfigData", "getPoolSize");
        if (isOpen != 1) {
            return 0;
        }
        String model = getMachineModel().toLowerCase();
        Logger.infoFormat(TAG + "#[宿主]", "your machine is:", model);
        // the longest configured key contained in the model wins
        String key = null;
        for (String machine : io2SizeMap.keySet()) {
            if (model.contains(machine.toLowerCase())) {
                if (key == null || key.length() < machine.length()) {
                    key = machine;
                }
            }
        }
        return key != null ? io2SizeMap.get(key) : 0;
    }

    @Override
    public String toString() {
        return "RxThreadConfigData{" +
                "isOpen=" + isOpen +
                ", mMachine2IoPoolSize=" + io2SizeMap +
                '}';
    }
}
