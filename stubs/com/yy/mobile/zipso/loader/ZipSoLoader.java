// Stand-in for the zipped native-library loader of the YY mobile SDK (com.yy.mobile.zipso), which is
// not available: loads the library through the plain system loader.
package com.yy.mobile.zipso.loader;

public class ZipSoLoader {

    public static boolean loadLibrary(String libName) {
        try {
            System.loadLibrary(libName);
            return true;
        } catch (Throwable t) {
            return false;
        }
    }
}
