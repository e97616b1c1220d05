package com.tencent.mtt.miniqb.basemodule.utils;

import com.tencent.mtt.miniqb.basemodule.util.QuaUtils;

/** The QUA strings, as read by the WUP requests. */
public class DeviceInfo2 {
    public static String getQua() { return QuaUtils.getQua(); }

    public static String getQua2() { return QuaUtils.getQua2(); }
}
