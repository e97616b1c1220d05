package com.yy.artenhancelib;

/**
 * Result of ArtEnhance.disableClassVerify(), mapped from the native return code.
 */
public enum ClassVerifyResult {
    kSuccess,
    kOnlySupportArm64,
    kOnlySupportApi26Above,
    kVerifyOffsetInvalid,
    kVerifyRawValueNotEnable,
    kOtherError
}
