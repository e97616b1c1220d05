/*
 * Extends the Huawei click activity only to log its own name before the inherited onCreate starts
 * click handling.
 */
package com.yy.pushsvc.impl;

import android.os.Bundle;

import com.yy.pushsvc.util.PushLog;

public class PushHuaweiActivity2 extends PushHuaweiActivity {
    private static final String TAG = "PushHuaweiActivity2";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        PushLog.log("onCreate: PushHuaweiActivity2");
        super.onCreate(savedInstanceState);
    }
}
