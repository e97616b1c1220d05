package com.yy.mobile.perf.collect;

import com.yy.mobile.config.BasicConfig;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

/**
 * Helpers of the perf collectors.
 */
public final class Utils {

    private Utils() {
    }

    /** Whether the app runs as a debuggable build (BasicConfig's flag). */
    public static boolean isDebuggable() {
        return BasicConfig.getInstance().isDebuggable();
    }

    /** Text of a (small, e.g. /proc) file with lines joined by '\n'; null when unreadable. */
    public static String readFileText(File file) {
        if (file == null || !file.exists()) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            String line;
            boolean first = true;
            while ((line = reader.readLine()) != null) {
                if (!first) {
                    sb.append('\n');
                }
                sb.append(line);
                first = false;
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }

    public static String readFileText(String path) {
        return path == null ? null : readFileText(new File(path));
    }

    /** The integer in s (trimmed), or 0 when s is null or not a number. */
    public static int parseInteger(String s) {
        if (s == null) {
            return 0;
        }
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
