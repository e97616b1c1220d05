/*
 * Classifies the code returned by TelephonyUtils.getSimOperator into one of three carrier groups
 * or the "other" group. It does this by checking the code against a fixed list of prefixes in
 * order, and the first match wins. Both public methods use the same prefix list. One returns a
 * display string and the other returns an integer type from ChinaOperator.
 */
package com.yy.mobile.util;

import android.content.Context;

import com.yy.mobile.util.valid.BlankUtil;

public class TelephonyUtils2 {
    private static final String TAG = "TelephonyUtils2";

    public static String getOperatorName(Context context) {
        String sim = TelephonyUtils.getSimOperator(context);
        // A blank code is logged and returns OTHER straight away, so no prefix test runs.
        if (BlankUtil.isBlank(sim)) {
            android.util.Log.i(TAG, "No sim operator.");
            return ChinaOperator.OTHER;
        }
        // The tests are prefix tests, so a longer code such as "4600012" also matches "46000". Any
        // code not on the list falls through to OTHER.
        if (sim.startsWith("46000") || sim.startsWith("46002") || sim.startsWith("46007")
                || sim.startsWith("46020")) {
            return ChinaOperator.CHINA_MOBILE; // 中国移动
        }
        if (sim.startsWith("46001") || sim.startsWith("46006")) {
            return ChinaOperator.CHINA_UNICOM; // 中国联通
        }
        if (sim.startsWith("46003") || sim.startsWith("46005")) {
            return ChinaOperator.CHINA_TELECOM; // 中国电信
        }

        return ChinaOperator.OTHER;
    }

    public static int getOperatorType(Context context) {
        String sim = TelephonyUtils.getSimOperator(context);
        if (BlankUtil.isBlank(sim)) {
            android.util.Log.i(TAG, "No sim operator.");
            return ChinaOperator.TYPE_OTHER;
        }
        // This repeats the prefix list from getOperatorName, so a code added to one method must
        // also be added to the other.
        if (sim.startsWith("46000") || sim.startsWith("46002") || sim.startsWith("46007")
                || sim.startsWith("46020")) {
            return ChinaOperator.TYPE_MOBILE; // 中国移动
        }
        if (sim.startsWith("46001") || sim.startsWith("46006")) {
            return ChinaOperator.TYPE_UNICOM; // 中国联通
        }
        if (sim.startsWith("46003") || sim.startsWith("46005")) {
            return ChinaOperator.TYPE_TELECOM; // 中国电信
        }

        return ChinaOperator.TYPE_OTHER;
    }

    public static class ChinaOperator {
        public static final String CHINA_MOBILE = "中国移动"; // 中国移动
        public static final String CHINA_TELECOM = "中国电信"; // 中国电信
        public static final String CHINA_UNICOM = "中国联通"; // 中国联通
        public static final String OTHER = "其他"; // 其他

        /**
         * TYPE_OTHER (0) is returned both for a blank code and for an unmatched one, so callers
         * cannot tell the two cases apart.
         */
        public static final int TYPE_OTHER = 0;// 未获取移动网络运营商类型
        public static final int TYPE_MOBILE = 1;// 移动网络运营商类型-中国移动
        public static final int TYPE_UNICOM = 2;// 移动网络运营商类型-中国联通
        public static final int TYPE_TELECOM = 3;// 移动网络运营商类型-中国电信

    }

}
