package com.tencent.mtt.miniqb.download.business;

/** How many bytes from the end of a downloaded APK its reported MD5 covers. */
public class ApkSegmentConfig {
    private static final ApkSegmentConfig INSTANCE = new ApkSegmentConfig();

    public final int segmentSize = 4096;

    public static ApkSegmentConfig getInstance() {
        return INSTANCE;
    }
}
