/*
 * Routes log output to either a registered OnLogCallback or android.util.Log. Entries come from
 * the Java helpers and from yylog, which takes a UTF-8 encoded tag and message as buffers. A
 * single atomic threshold, which is also passed to native code through nativeSetLevel, decides
 * which levels are emitted; every path compares it against Android's priority constants. The Java
 * helpers prefix each message with the thread id, the caller's tag and, for player context
 * objects, a per-context prefix, then emit under one fixed module tag.
 */
package com.yy.transvod.player.log;

import android.util.Log;

import com.yy.transvod.player.mediafilter.PlayerContextIdObject;
import com.yy.transvod.preference.OnLogCallback;
import com.yy.transvod.utils.annotation.NotNull;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

public final class TLog {
    /**
     * This is the Android tag used by all the Java helpers, which put the caller's tag into the
     * message text instead. yylog is the exception: it uses its decoded tag as the Android tag.
     */
    private static final String MODULE = "[vod_java]";

    public static final String TAG_QUALITY = "quality";
    public static final String TAG_SOURCE = "source";
    public static final String TAG_STAT = "stat";
    public static final String TAG_SURFACE = "surface";
    public static final String TAG_TINY_VIDEO = "tinyvideo";
    public static final String TAG_MEDIA_CODEC = "mediacodec";
    public static final String TAG_AUDIO_MONITOR = "AudioMonitor";
    public static final String TAG_VIDEO_MONITOR = "VideoMonitor";
    public static final String TAG_CRASH = "crash";
    public static final String TAG_DOWNLOAD = "download";
    public static final String TAG_AV_SYNC = "avsync";
    public static final String TAG_CALLBACK = "callback";
    public static final String TAG_PROXY = "proxy";

    /**
     * A CharsetDecoder keeps internal state and is not thread-safe, so yylog decodes under a lock
     * on this shared instance. A fresh decoder reports malformed input as an exception rather than
     * replacing the bad bytes.
     */
    private static final CharsetDecoder LOG_DECODER = StandardCharsets.UTF_8.newDecoder();
    /**
     * Defaults to INFO (4). A call is emitted when this value is less than or equal to its level,
     * so DEBUG (3) calls are dropped until the threshold is lowered.
     */
    private static final AtomicInteger mLogLevel = new AtomicInteger(Log.INFO);
    /**
     * When non-null, this callback replaces android.util.Log. Each method copies it into a local
     * once, so the null check and the call use the same object.
     */
    private static OnLogCallback mLogger;

    @SuppressWarnings("unused")
    public static void registerLogger(final Object logger) {
        mLogger = (OnLogCallback) logger;
    }

    @SuppressWarnings("unused")
    private static void yylog(int level, final ByteBuffer tagBuf, final ByteBuffer msgBuf) {
        try {
            final String tag;
            final String msg;
            synchronized (LOG_DECODER) {
                tag = LOG_DECODER.decode(tagBuf).toString();
                msg = LOG_DECODER.decode(msgBuf).toString();
            }
            if (mLogLevel.get() <= level) {
                final OnLogCallback logger = mLogger;
                if (null == logger) {
                    switch (level) {
                        case Log.VERBOSE:
                            Log.v(tag, msg);
                            break;
                        case Log.DEBUG:
                            Log.d(tag, msg);
                            break;
                        case Log.INFO:
                            Log.i(tag, msg);
                            break;
                        case Log.WARN:
                            Log.w(tag, msg);
                            break;
                        case Log.ERROR:
                            Log.e(tag, msg);
                            break;
                    }
                } else {
                    switch (level) {
                        case Log.VERBOSE:
                            logger.onVerboseLog(tag, msg);
                            break;
                        case Log.DEBUG:
                            logger.onDebugLog(tag, msg);
                            break;
                        case Log.INFO:
                            logger.onInfoLog(tag, msg);
                            break;
                        case Log.WARN:
                            logger.onWarnLog(tag, msg);
                            break;
                        case Log.ERROR:
                            logger.onErrorLog(tag, msg);
                            break;
                    }
                }
            }
        } catch (CharacterCodingException e) {
            e.printStackTrace();
        }
    }

    public static void setLevel(int level) {
        innerSetLevel(level);
    }

    public static int getLevel() {
        return mLogLevel.get();
    }

    /**
     * Returns early when the level is unchanged, so nativeSetLevel runs only on real changes. The
     * notice is logged before the new value is stored, so it is filtered by the old level. Going
     * from ERROR (6) to DEBUG (3), the warn check 6 <= 5 fails and no notice appears.
     */
    public static void innerSetLevel(int level) {
        int oldLevel = mLogLevel.get();
        if (oldLevel == level) {
            return;
        }

        TLog.warn("log", "set log level from " + oldLevel + " to " + level);
        mLogLevel.set(level);

        nativeSetLevel(level);
    }

    private static native void nativeSetLevel(int level);

    /**
     * Produces "[threadId] [tag] " followed by the prefix and then the message, with no separator
     * between those two. For thread 12, tag "stat", an empty prefix and message "ok", the result
     * is "[12] [stat] ok".
     */
    private static String assembleLog(@NotNull String tag, @NotNull String ctxPrefix, @NotNull String msg) {
        return '[' +
                String.valueOf(Thread.currentThread().getId()) +
                ']' +
                ' ' +
                '[' +
                tag +
                ']' +
                ' ' +
                ctxPrefix +
                msg;
    }

    /**
     * Only a PlayerContextIdObject adds a prefix, taken from getLogPrefix(). Any other object, and
     * null because instanceof is false for it, gives an empty prefix.
     */
    private static String getLog(@NotNull String tag, @NotNull Object obj, @NotNull String msg) {
        String ctxPrefix = "";
        if (obj instanceof PlayerContextIdObject) {
            ctxPrefix = ((PlayerContextIdObject) obj).getLogPrefix();
        }
        return assembleLog(tag, ctxPrefix, msg);
    }

    private static String getLog(@NotNull String tag, @NotNull String msg) {
        return assembleLog(tag, "", msg);
    }

    /**
     * The message is assembled only after the level check passes, so a suppressed call costs one
     * atomic read; the other helpers follow the same pattern.
     */
    public static void debug(String tag, String msg) {
        if (mLogLevel.get() <= Log.DEBUG) {
            final OnLogCallback logger = mLogger;
            final String realMsg = getLog(tag, msg);
            if (null == logger) {
                Log.d(MODULE, realMsg);
            } else {
                logger.onDebugLog(MODULE, realMsg);
            }
        }
    }

    public static void debug(String tag, Object obj, String msg) {
        if (mLogLevel.get() <= Log.DEBUG) {
            final OnLogCallback logger = mLogger;
            final String realMsg = getLog(tag, obj, msg);
            if (null == logger) {
                Log.d(MODULE, realMsg);
            } else {
                logger.onDebugLog(MODULE, realMsg);
            }
        }
    }

    public static void info(String tag, String msg) {
        if (mLogLevel.get() <= Log.INFO) {
            final OnLogCallback logger = mLogger;
            final String realMsg = getLog(tag, msg);
            if (null == logger) {
                Log.i(MODULE, realMsg);
            } else {
                logger.onInfoLog(MODULE, realMsg);
            }
        }
    }

    public static void info(String tag, Object obj, String msg) {
        if (mLogLevel.get() <= Log.INFO) {
            final String realMsg = getLog(tag, obj, msg);
            final OnLogCallback logger = mLogger;
            if (null == logger) {
                Log.i(MODULE, realMsg);
            } else {
                logger.onInfoLog(MODULE, realMsg);
            }
        }
    }

    /**
     * Formats with Locale.US so numbers render identically on every device locale, and only when
     * INFO passes. A format string that does not match args throws from String.format.
     */
    public static void info(String tag, Object obj, String format, Object... args) {
        if (mLogLevel.get() <= Log.INFO) {
            final String realMsg = getLog(tag, obj, String.format(Locale.US, format, args));
            final OnLogCallback logger = mLogger;
            if (null == logger) {
                Log.i(MODULE, realMsg);
            } else {
                logger.onInfoLog(MODULE, realMsg);
            }
        }
    }

    public static void info(String tag, String format, Object... args) {
        if (mLogLevel.get() <= Log.INFO) {
            final String realMsg = getLog(tag, String.format(Locale.US, format, args));
            final OnLogCallback logger = mLogger;
            if (null == logger) {
                Log.i(MODULE, realMsg);
            } else {
                logger.onInfoLog(MODULE, realMsg);
            }
        }
    }

    public static void warn(String tag, String msg) {
        if (mLogLevel.get() <= Log.WARN) {
            final OnLogCallback logger = mLogger;
            final String realMsg = getLog(tag, msg);
            if (null == logger) {
                Log.w(MODULE, realMsg);
            } else {
                logger.onWarnLog(MODULE, realMsg);
            }
        }
    }

    public static void warn(String tag, Object obj, String msg) {
        if (mLogLevel.get() <= Log.WARN) {
            final OnLogCallback logger = mLogger;
            final String realMsg = getLog(tag, obj, msg);
            if (null == logger) {
                Log.w(MODULE, realMsg);
            } else {
                logger.onWarnLog(MODULE, realMsg);
            }
        }
    }

    public static void error(String tag, String msg) {
        if (mLogLevel.get() <= Log.ERROR) {
            final OnLogCallback logger = mLogger;
            final String realMsg = getLog(tag, msg);
            if (null == logger) {
                Log.e(MODULE, realMsg);
            } else {
                logger.onErrorLog(MODULE, realMsg);
            }
        }
    }

    /**
     * ERROR is the highest level any helper checks, so these calls are suppressed only when the
     * threshold is set above 6.
     */
    public static void error(String tag, Object obj, String msg) {
        if (mLogLevel.get() <= Log.ERROR) {
            final OnLogCallback logger = mLogger;
            final String realMsg = getLog(tag, obj, msg);
            if (null == logger) {
                Log.e(MODULE, realMsg);
            } else {
                logger.onErrorLog(MODULE, realMsg);
            }
        }
    }
}
