package com.yy.small.pluginmanager.utils;

import android.os.Build;
import android.os.Process;

/**
 * The ABI the plugins are installed for: the first ABI the device supports for this process's
 * word size (e.g. "arm64-v8a"); plugin .so files go to lib/<abi>.
 */
public final class PluginABIUtil {

    public static final class Abi {
        public final String name;

        Abi(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    private static volatile Abi sAbi;

    private PluginABIUtil() {
    }

    public static Abi getCurrentAbi() {
        if (sAbi == null) {
            sAbi = new Abi(detectAbi());
        }
        return sAbi;
    }

    /** Same ABI; its toString() is the lib sub-directory name. */
    public static Abi getCpuAbi() {
        return getCurrentAbi();
    }

    public static String getAbiLibPath() {
        return "lib/" + getCurrentAbi().name;
    }

    private static String detectAbi() {
        String[] abis = Process.is64Bit() ? Build.SUPPORTED_64_BIT_ABIS : Build.SUPPORTED_32_BIT_ABIS;
        if (abis != null && abis.length > 0 && abis[0] != null) {
            return abis[0];
        }
        return Build.SUPPORTED_ABIS != null && Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "armeabi-v7a";
    }
}
