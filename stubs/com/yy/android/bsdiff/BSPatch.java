// Stand-in for the native binary-patch library (com.yy.android.bsdiff.BSPatch, libbspatch absent):
// applying a patch always fails, so callers fall back to the full download.
package com.yy.android.bsdiff;

import java.io.File;
import java.io.IOException;

public class BSPatch {

    public static int applyPatch(File oldFile, File newFile, File patchFile, int extLen) throws IOException {
        throw new IOException("bspatch native library not available");
    }
}
