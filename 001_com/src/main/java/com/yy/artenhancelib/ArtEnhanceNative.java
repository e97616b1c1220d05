/*
 * Declares the native entry points and loads the artenhancelib library through ZipSoLoader when
 * the class is first used.
 */
package com.yy.artenhancelib;

import com.yy.mobile.zipso.loader.ZipSoLoader;

public class ArtEnhanceNative {

    static {
        ZipSoLoader.loadLibrary("artenhancelib");
    }

    public static native void init();

    public static native void initWithKoomLib(String koomLibPath);

    public static native int disableClassVerify();
}
