package com.yy.mobile.encrypt;

/**
 * Keys held by the native library "yyencrypt"; callable only after EncryptManager has loaded it.
 */
public final class CommonUtil {

    private CommonUtil() {
    }

    public static native String getDESKey();

    public static native String getDES3Key();

    public static native String getDefaultAESKey();

    public static native String getWebfemmsAESKey();

    public static native String getStringFogKey();
}
