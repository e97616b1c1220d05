package com.tencent.mtt.miniqb.basemodule.utils;

/** File name clean-up for downloads. */
public class FileNameUtils {
    /** Replaces characters not allowed in file names with '_' and trims; null stays null. */
    public static String normalizeFileName(String name) {
        if (name == null) return null;
        String n = name.trim().replaceAll("[\\\\/:*?\"<>|\\u0000-\\u001f]", "_");
        return n;
    }
}
