package com.yy.abtest;

/**
 * State of a layer's config fetch; the ordinal is what gets reported.
 */
public enum StateCode {
    NORMAL,
    STATE1_NO_CONFIG,
    STATE2_PARSE_FAIL,
    STATE3_HTTP_FAIL,
    STATE4_SDK_ERROR,
    STATE5_SDK_ERROR2
}
