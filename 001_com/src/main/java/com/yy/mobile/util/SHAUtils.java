/*
 * Turns strings and files into lowercase hex digests. String hashing goes through hashString and
 * toHex, returning null on empty input or any failure. Files are hashed either by mapping them
 * into memory (getFileSha1) or by streaming them in 1 KB chunks (getFileDigest / getFileSha1Hex),
 * where errors propagate to the caller.
 */
package com.yy.mobile.util;

import com.yy.mobile.util.log.MLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

public class SHAUtils {
	private static final String TAG = "SHAUtils";

	/**
	 * Returns null for a null or empty message or algorithm, and for an algorithm name
	 * MessageDigest does not know; the message is hashed as UTF-8 bytes.
	 */
	private static String hashString(String message, String algorithm) {
		if (message == null || message.length() == 0 || algorithm == null || algorithm.length() == 0) {
			return null;
		}
		String result = null;
		try {
			MessageDigest digest = MessageDigest.getInstance(algorithm);
			digest.update(message.getBytes("UTF-8"));
			result = toHex(digest.digest());
		} catch (Exception ex) {
			MLog.logMessage(TAG, "digest error! " + ex.toString());
		}

		return result;
	}

	public static String getFileSha1ByPath(String path) throws IOException {
		if (path == null || path.length() == 0) {
			return null;
		}
		File file = new File(path);
		return getFileSha1(file);
	}

	public static String getFileSha1(File file) throws IOException {
		String sha1 = null;
		if (file == null || !file.exists()) {
			return sha1;
		}
		MappedByteBuffer buffer;
		FileInputStream fis = null;

		try {
			fis = new FileInputStream(file);
			// Maps the whole file read-only from offset 0 and digests the mapping; a missing file
			// returns null before this point, and any error is logged and null is returned.
			buffer = fis.getChannel().map(FileChannel.MapMode.READ_ONLY, 0, file.length());

			MessageDigest digest = MessageDigest.getInstance("SHA-1");
			digest.update(buffer);
			sha1 = bytesToHex(digest.digest());
		} catch (Exception e) {
			MLog.logMessage(TAG, "digest error! " + e.toString());
		} finally {
			try {
				fis.close();
			} catch (Exception e) {
				MLog.logThrowable(TAG, e);
			}
		}
		return sha1;
	}

	private static String bytesToHex(byte[] bytes) {
		if (bytes == null) {
			return null;
		}
		return bytesToHex(bytes, 0, bytes.length);
	}

	/**
	 * Two lowercase hex digits per byte over [offset, offset+length); a single-digit value gets a
	 * leading 0.
	 */
	private static String bytesToHex(byte[] bytes, int offset, int length) {
		if (bytes == null || offset < 0 || length < 0)
			return null;
		StringBuilder hex = new StringBuilder(length * 2);
		final int end = offset + length;
		for (int i = offset; i < end; i++) {
			final byte value = bytes[i];
			// Masking with 0xff removes sign extension, so byte -1 gives "ff" instead of
			// "ffffffff".
			String hexString = Integer.toHexString(value & 0xff);
			if (hexString.length() == 1) {
				hexString = "0" + hexString;
			}
			hex.append(hexString);
		}
		return hex.toString();
	}

	public static String sha1(String message) {
		return hashString(message, "SHA-1");
	}

	public static String sha256(String message) {
		return hashString(message, "SHA-256");
	}

	public static String sha384(String message) {
		return hashString(message, "SHA-384");
	}

	public static String sha512(String message) {
		return hashString(message, "SHA-512");
	}

	public static String digest(String data, String algorithm) {
		return hashString(data, algorithm);
	}

	/**
	 * An empty array returns null, not ""; byte 0x0A becomes "0a" after zero-padding.
	 */
	private static String toHex(byte[] bytes) {
		if (bytes == null || bytes.length == 0) {
			return null;
		}
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < bytes.length; i++) {
			String hex = Integer.toHexString(bytes[i] & 0xFF);
			if (hex.length() == 1) {
				builder.append('0');
			}
			builder.append(hex);
		}
		return builder.toString();
	}

    public static boolean isFileSha1Equal(String fileName , String checkedSHA1){
        try {
            // Any exception, including a missing file, yields false; the comparison is
            // case-sensitive against lowercase hex.
            return getFileSha1Hex(fileName).equals(checkedSHA1);
        } catch (Exception e) {
            return false;
        }
    }

    public static String getFileSha1Hex(String fileName) throws Exception {
        byte[] bytes = getFileDigest(fileName, "SHA1");
        String sha1 = "";
        for (int i = 0; i < bytes.length; i++) {
            // Adding 0x100 forces three hex digits, and substring(1) drops the leading 1, e.g.
            // 0x0A becomes "10a" and then "0a".
            sha1 += Integer.toString((bytes[i] & 0xff) + 0x100, 16).substring(1);
        }
        return sha1;
    }

    public static byte[] getFileDigest(String fileName, String algorithm) throws Exception {
        InputStream fis = null;
        byte[] digest = null;
        try {
            fis = new FileInputStream(fileName);
            int n = 0;
            byte[] buffer = new byte[1024];
            MessageDigest sha1 = MessageDigest.getInstance(algorithm);
            // Reads until read returns -1 at end of stream; only positive counts are fed to the
            // digest.
            while (n != -1) {
                n = fis.read(buffer);
                if (n > 0) {
                    sha1.update(buffer, 0, n);
                }
            }
            digest = sha1.digest();
        } finally {
            if (fis != null) {
                fis.close();
            }
        }
        return digest;
    }
}
