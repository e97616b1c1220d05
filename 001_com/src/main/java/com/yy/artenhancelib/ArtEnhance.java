/*
 * Wraps the native ART helper library behind a static Java entry point. One of the init overloads
 * must run first: it installs an optional Logger, sets the shared initialized flag, and starts the
 * native side through either the koomLibPath variant or the plain one. disableClassVerify checks
 * that flag, calls native code and maps the returned int onto ClassVerifyResult. yylog sends
 * leveled log lines into whichever Logger is installed.
 */
package com.yy.artenhancelib;

import com.yy.artenhancelib.DefaultLogger;
import com.yy.artenhancelib.Logger;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.io.File;

public class ArtEnhance {

    public static final String TAG = "ArtEnhance";

    public static boolean initialized = false;

    @NonNull
    public static Logger logger = new DefaultLogger();

    /**
     * Codes 0 to 4 each map to their own result. Any other value, such as -1 or 7, falls to
     * kOtherError.
     */
    private static ClassVerifyResult toClassVerifyResult(int ret) {
        switch (ret) {
            case 0:
                return ClassVerifyResult.kSuccess;
            case 1:
                return ClassVerifyResult.kOnlySupportArm64;
            case 2:
                return ClassVerifyResult.kOnlySupportApi26Above;
            case 3:
                return ClassVerifyResult.kVerifyOffsetInvalid;
            case 4:
                return ClassVerifyResult.kVerifyRawValueNotEnable;
            default:
                return ClassVerifyResult.kOtherError;
        }
    }

    /** 调用此方法前需要先调用{@link #init}进行初始化 **/
    public static ClassVerifyResult disableClassVerify() {
        // Without an earlier init call the native side is never reached, and the result is
        // kOtherError.
        if (!initialized) {
            logger.error(TAG, "should call init() first!");
            return ClassVerifyResult.kOtherError;
        }
        logger.info(TAG, "disableClassVerify run");
        ClassVerifyResult ret = toClassVerifyResult(ArtEnhanceNative.disableClassVerify());
        logger.info(TAG, "disableClassVerify ret:"+ret);
        return ret;
    }

    public static void init() {
        init(null, null);
    }

    public static void init(Logger l) {
        init(l, null);
    }

    /**
     *
     * @param l logger
     * @param koomLibPath koom 库路径
     */
    public static void init(Logger l, String koomLibPath) {
        // The flag is set before the native call runs, so it only records that init was called.
        initialized = true;
        // A null Logger keeps the current one, which is a DefaultLogger unless an earlier init
        // replaced it.
        if (l != null) {
            logger = l;
        }
        logger.info(TAG, "init, koomLibPath:"+koomLibPath);
        // The koom variant is used only when the path is non-null and exists on disk. Otherwise
        // the plain native init runs.
        if (koomLibPath != null && new File(koomLibPath).exists()) {
            logger.info(TAG, "initWithKoomLib");
            ArtEnhanceNative.initWithKoomLib(koomLibPath);
        } else {
            logger.info(TAG, "init");
            ArtEnhanceNative.init();
        }
    }

    @Keep
    private static void yylog(int lvl, String tag, String content) {
        // Levels 3, 5 and 6 go to debug, warning and error. Every other level, including 4, is
        // logged as info.
        switch (lvl) {
            case 3:
                logger.debug(tag, content);
                break;
            case 5:
                logger.warning(tag, content);
                break;
            case 6:
                logger.error(tag, content);
                break;
            default:
                logger.info(tag, content);
        }
    }
}
