package com.yy.mobile.util;

/**
 * Splits an app version "name.code" (for example "5.5.1.26088") into its name and build code; toString gives the code.
 */
public final class BuildInfoUtil {

    public static final class BuildInfo {
        public final String versionName;
        public final String versionCode;

        BuildInfo(String versionName, String versionCode) {
            this.versionName = versionName;
            this.versionCode = versionCode;
        }

        @Override
        public String toString() {
            return versionCode;
        }
    }

    private BuildInfoUtil() {
    }

    public static BuildInfo parse(String version) {
        String v = version == null ? "" : version;
        int dot = v.lastIndexOf('.');
        if (dot < 0 || v.indexOf('.') == dot) {
            return new BuildInfo(v, "0");
        }
        return new BuildInfo(v.substring(0, dot), v.substring(dot + 1));
    }
}
