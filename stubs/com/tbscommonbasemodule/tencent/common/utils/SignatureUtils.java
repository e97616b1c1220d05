// Stands in for the maker's common base module helper SignatureUtils (com.tbscommonbasemodule, no registry serves it).
package com.tbscommonbasemodule.tencent.common.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.util.Arrays;

public class SignatureUtils {
    /**
     * Compares the signatures of a package with those of the calling app.
     * 0 when they match, 1 when they differ, -1 when either cannot be read.
     */
    @SuppressWarnings("deprecation")
    public static int compareSignature(PackageInfo info, Context context) {
        if (info == null || context == null || info.signatures == null) return -1;
        try {
            PackageInfo own = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] mine = own.signatures;
            if (mine == null) return -1;
            return Arrays.equals(mine, info.signatures) ? 0 : 1;
        } catch (Exception e) {
            return -1;
        }
    }
}
