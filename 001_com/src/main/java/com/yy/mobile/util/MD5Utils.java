/*
 * Hashes strings, byte arrays or files with MessageDigest and turns the 16-byte result into hex
 * through toHex; the string and path overloads convert their input and delegate, and any exception
 * ends in a null result.
 */
package com.yy.mobile.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * MD5 digests as 32 lower-case hex characters; null when the input cannot be read.
 */
public final class MD5Utils {

    private MD5Utils() {
    }

    public static String getMD5String(String s) {
        if (s == null) {
            return null;
        }
        // Encoding as UTF-8 makes the digest of the same text independent of the device's default
        // charset.
        return getMD5String(s.getBytes(StandardCharsets.UTF_8));
    }

    public static String getMD5String(byte[] bytes) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            return toHex(md.digest(bytes));
        } catch (Exception e) {
            return null;
        }
    }

    public static String getFileMd5(String path) {
        return path == null ? null : getFileMd5(new File(path));
    }

    public static String getFileMd5(File file) {
        // Directories and missing paths give null before any stream is opened.
        if (file == null || !file.isFile()) {
            return null;
        }
        // try-with-resources closes the stream even when reading or hashing throws.
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // Reading in 8 KB chunks keeps memory flat however large the file is.
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                md.update(buf, 0, n);
            }
            return toHex(md.digest());
        } catch (Exception e) {
            return null;
        }
    }

    private static String toHex(byte[] digest) {
        StringBuilder sb = new StringBuilder(digest.length * 2);
        for (byte b : digest) {
            // Each byte yields two digits, high nibble first, and masking with 0xF handles
            // negative bytes: byte -1 (0xFF) gives "ff", byte 10 gives "0a".
            sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return sb.toString();
    }
}
