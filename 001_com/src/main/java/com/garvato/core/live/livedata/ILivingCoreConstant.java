/*
 * Declares int codes as interface constants, which are implicitly public, static and final, so
 * other classes can use them by name or by implementing the interface. Each name only restates its
 * value, with NEG marking a negative one, and the values are not kept in sorted order.
 */
package com.garvato.core.live.livedata;

/**
 * 直播Core层的常量
 */

public interface ILivingCoreConstant {

    int CODE_101 = 101;
    int CODE_103 = 103;
    int CODE_104 = 104;
    int CODE_105 = 105;
    int CODE_106 = 106;
    int CODE_108 = 108;
    int CODE_109 = 109;
    int CODE_1001 = 1001;
    int CODE_1002 = 1002;
    int CODE_1003 = 1003;
    int CODE_1004 = 1004;
    int CODE_1005 = 1005;
    int CODE_1006 = 1006;
    int CODE_2021 = 2021;
    int CODE_1007 = 1007;
    int CODE_1008 = 1008;
    int CODE_1009 = 1009;
    int CODE_1010 = 1010;
    int CODE_1011 = 1011;
    int CODE_1111 = 1111;
    int CODE_1110 = 1110;
    int CODE_1115 = 1115;
    int CODE_1116 = 1116;
    int CODE_1118 = 1118;
    int CODE_2000 = 2000;
    int CODE_2004 = 2004;
    int CODE_2005 = 2005;
    int CODE_2006 = 2006;
    int CODE_2007 = 2007;
    int CODE_2008 = 2008;
    int CODE_2009 = 2009;
    int CODE_2010 = 2010;
    int CODE_2011 = 2011;
    int CODE_2012 = 2012;
    int CODE_2013 = 2013;
    int CODE_2014 = 2014;
    int CODE_2028 = 2028;
    int CODE_20281 = 20281;
    int CODE_2023 = 2023;
    int CODE_2025 = 2025;
    int CODE_2026 = 2026;
    /**
     * NEG in the name marks the negative value, here -2027.
     */
    int CODE_NEG_2027 = -2027;
    int CODE_2034 = 2034;
    int CODE_20251 = 20251;
    int CODE_NEG_20251 = -20251;
    int CODE_NEG_20252 = -20252;
    int CODE_30 = 30;
    int CODE_0 = 0;
    int CODE_5007 = 5007;
    int CODE_1 = 1;
    int CODE_2 = 2;
    int CODE_3 = 3;
    int CODE_4 = 4;
    int CODE_6 = 6;
    int CODE_7 = 7;
    int CODE_8 = 8;
    int CODE_9 = 9;
    int CODE_19 = 19;
    int CODE_21 = 21;
    int CODE_201 = 201;
    int CODE_202 = 202;
    int CODE_NEG_101 = -101;
    int CODE_301 = 301;
    int CODE_999 = 999;
    int CODE_NEG_999 = -999;
    int CODE_998 = 998;
    int CODE_1210 = 1210;
    int CODE_1211 = 1211;
    int CODE_1212 = 1212;
    int CODE_3032 = 3032;
    int CODE_NEG_3032 = -3032;
    int CODE_3033 = 3033;
    int CODE_NEG_10050 = -10050;
    /**
     * Holds the same value as CODE_8, so both cannot be case labels in one switch, and a
     * comparison cannot tell them apart.
     */
    int CODE_8_ALT = 8;

}
