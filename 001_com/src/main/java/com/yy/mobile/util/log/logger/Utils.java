package com.yy.mobile.util.log.logger;

/**
 * Message formatting shared by the log facades: String.format only when arguments are given,
 * so a bare message containing '%' is kept as it is.
 */
public final class Utils {

    private Utils() {
    }

    public static String formatMessage(String format, Object... args) {
        if (format == null) {
            return "null";
        }
        if (args == null || args.length == 0) {
            return format;
        }
        try {
            return String.format(format, args);
        } catch (Throwable t) {
            StringBuilder sb = new StringBuilder(format);
            for (Object arg : args) {
                sb.append(' ').append(arg);
            }
            return sb.toString();
        }
    }
}
