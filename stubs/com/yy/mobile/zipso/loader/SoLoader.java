// Stand-in for the native-library loader SDK (com.yy.mobile.zipso.loader.SoLoader), which unpacks
// and loads .so files shipped in zips. Here it only asks the JVM to load the library by name.
package com.yy.mobile.zipso.loader;

public final class SoLoader {

    private SoLoader() {
    }

    /** Loads lib{name}; throws UnsatisfiedLinkError when it is not on the library path. */
    public static boolean load(String name) {
        System.loadLibrary(name);
        return true;
    }
}
