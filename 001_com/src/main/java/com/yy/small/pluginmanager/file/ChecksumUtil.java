/*
 * Computes a file's digest with a named MessageDigest algorithm and renders it as lowercase hex;
 * md5 and sha1 both go through digest and differ only in the algorithm name passed in.
 */
package com.yy.small.pluginmanager.file;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

public class ChecksumUtil {

    /**
     * Reads until read() returns -1; a 0-byte read is skipped and does not end the loop. The
     * stream is closed on every path.
     */
    public static byte[] digest(String filepath, String algorithm) throws Exception {
        InputStream fis = new FileInputStream(filepath);
        try {
            byte[] buffer = new byte[1024];
            MessageDigest md5 = MessageDigest.getInstance(algorithm);
            int numRead = 0;
            do {
                numRead = fis.read(buffer);
                if (numRead > 0) {
                    md5.update(buffer, 0, numRead);
                }
            } while (numRead != -1);
            return md5.digest();
        } finally {
            fis.close();
        }
    }

    public static String md5(String filepath) throws Exception {
        byte[] b = digest(filepath, "MD5");
        String result = "";
        for (int i = 0; i < b.length; i++) {
            // Adding 0x100 forces three hex digits so substring(1) keeps exactly two with a
            // leading zero, e.g. byte 0x0a gives 0x10a, "10a", then "0a".
            result += Integer.toString((b[i] & 0xff) + 0x100, 16).substring(1);
        }
        return result;
    }

    public static String sha1(String filepath) throws Exception {
        // "SHA1" is handed to MessageDigest.getInstance, which throws NoSuchAlgorithmException for
        // a name it does not know.
        byte[] b = digest(filepath, "SHA1");
        String result = "";
        for (int i = 0; i < b.length; i++) {
            result += Integer.toString((b[i] & 0xff) + 0x100, 16).substring(1);
        }
        return result;
    }
}
