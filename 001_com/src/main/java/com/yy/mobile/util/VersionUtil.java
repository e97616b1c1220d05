package com.yy.mobile.util;

import android.content.Context;
import android.content.pm.PackageInfo;

/**
 * App version: the local one from the package manager, or the one a VersionGetter supplies
 * (set by the app at start).
 */
public final class VersionUtil {

    /** Supplies the version reported by getVersion. */
    public interface VersionGetter {
        String getVersion(Context context);
    }

    private static volatile VersionGetter sVersionGetter;

    private VersionUtil() {
    }

    public static void setVersionGetter(VersionGetter getter) {
        sVersionGetter = getter;
    }

    /** A version name and code; toString gives the name. */
    public static class Ver {
        private final String versionName;
        private final long versionCode;

        public Ver(String versionName, long versionCode) {
            this.versionName = versionName == null ? "" : versionName;
            this.versionCode = versionCode;
        }

        public String getVersionName() {
            return versionName;
        }

        public long getVersionCode() {
            return versionCode;
        }

        @Override
        public String toString() {
            return versionName;
        }
    }

    public static Ver from(Context context) {
        return getLocalVersion(context);
    }

    public static Ver getLocalVersion(Context context) {
        if (context == null) {
            return new Ver("", 0);
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return new Ver(info.versionName, info.versionCode);
        } catch (Exception e) {
            return new Ver("", 0);
        }
    }

    /** The getter's version when one is set, else the local one. */
    public static Ver getVersion(Context context) {
        VersionGetter getter = sVersionGetter;
        if (getter != null) {
            String version = getter.getVersion(context);
            if (version != null && version.length() > 0) {
                return new Ver(version, getLocalVersion(context).getVersionCode());
            }
        }
        return getLocalVersion(context);
    }
}
