/*
 * Static string and byte helpers: turning bytes or a stream into text in the platform default
 * charset, packing hex characters into bytes, rendering stack traces, validating IPv4 text and
 * empty JSON, checking that a class name is an Activity, and reducing a version string to an int.
 * Each method stands alone. Only isIp uses the private whitespace remover.
 */
package com.yy.pushsvc.util;

import android.app.Activity;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {

  private static final String TAG = "StringUtil";

  /**
   *
   * @param bytes byte[]数据
   * @return 若bytes为null，返回""。
   */
  public static String bytesToString(byte[] bytes) {
    if (bytes != null) {
      // Decodes with the platform default charset.
      return new String(bytes);
    }
    return "";
  }

  public static String exception2String(Throwable e) {
    return Log.getStackTraceString(e);
  }

  /**
   * Packs each pair of hex digits into one byte and skips any other character, so "1a" gives 0x1a,
   * and "1-a" gives the same because the dash is ignored. An unpaired last digit is dropped, so
   * the result has one byte per complete pair.
   */
  public static byte[] hexStringConvert(byte[] data) {
    byte[] temp = new byte[data.length];

    byte currentByteJ;
    int index = 0;
    boolean isOld = true;
    byte doublebyte = 0;
    for (int i = 0; i < data.length; i++) {
      currentByteJ = data[i];
      if (currentByteJ >= '0' && currentByteJ <= '9') {
        currentByteJ = (byte) (currentByteJ - '0');
      } else if (currentByteJ >= 'a' && currentByteJ <= 'z') {
        currentByteJ = (byte) (currentByteJ - 'a' + 10);
      } else if (currentByteJ >= 'A' && currentByteJ <= 'Z') {
        currentByteJ = (byte) (currentByteJ - 'A' + 10);
      } else {
        continue;
      }
      if (isOld) {
        // The first digit of a pair becomes the high nibble and waits for the second digit.
        doublebyte = (byte) (currentByteJ << 4);
        isOld = false;
      } else {
        byte result = (byte) (doublebyte | currentByteJ & 0xf);
        result = (byte) ((result) & 0xff);
        temp[index] = result;
        index++;

        isOld = true;
        doublebyte = 0;
      }
    }

    byte[] retByte = new byte[index];
    for (int i = 0; i < index; i++) {
      retByte[i] = temp[i];
    }

    return retByte;
  }

  /**
   * Reads in 1024-byte chunks until end of stream, then closes the stream and decodes the bytes in
   * the default charset; read errors propagate to the caller.
   */
  public static String inStream2String(InputStream in) throws Exception {
    ByteArrayOutputStream bos = new ByteArrayOutputStream();
    byte[] buffer = new byte[1024];
    int len = -1;
    while ((len = in.read(buffer)) != -1) {
      bos.write(buffer, 0, len);
    }
    in.close();
    buffer = bos.toByteArray();
    bos.close();
    return new String(buffer);
  }

  /**
   * True only if the class loads and extends Activity; a null or empty name, or any loading
   * failure, gives false.
   */
  public static boolean isActivityPath(String className) {
    boolean result = false;
    try {
      if (!isNullOrEmpty(className)) {
        result = Activity.class.isAssignableFrom(Class.forName(className));
      }
    } catch (Throwable e) {
    }
    return result;
  }

  public static boolean isIp(String addr) {
    String reg = "\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}";
    String address = removeAll(addr);
    if (!address.matches(reg)) {
      return false;
    } else {
      String[] array = address.split("\\.");
      if (Integer.parseInt(array[0]) <= 255) {
        if (Integer.parseInt(array[1]) <= 255) {
          if (Integer.parseInt(array[2]) <= 255) {
            if (Integer.parseInt(array[3]) <= 255) {
              return true;
            } else {
              return false;
            }
          } else {
            return false;
          }
        } else {
          return false;
        }
      } else {
        return false;
      }
    }
  }

  public static boolean isNullJSON(String json) {
    // Only exactly "{}" after trimming counts, so "{ }" with an inner space does not.
    if (json == null || json.trim().equals("{}")) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * Check if the string is equal to null or "".
   *
   * @param src the string to check
   * @return true if string is equal to null or "", otherwise false.
   */
  public static boolean isNullOrEmpty(String src) {
    if (src == null || src.equals("")) {
      return true;
    } else {
      return false;
    }
  }

  private static String removeAll(String r) {
    Pattern p = Pattern.compile("\\s*|\t|\r|\n");
    return p.matcher(r).replaceAll("");
  }

  /**
   * Deletes each letter, dash, underscore or pipe together with the non-space text after it,
   * removes every dot, then parses what is left. "1.2.3-beta" gives 123, while "v1.0" leaves
   * nothing to parse and falls through to 99999999.
   */
  public static int verStringConvert(String src) {
    try {
      String pattern = "[-|_|a-z|A-Z]\\S*|\\.*";
      Pattern addrPattern = Pattern.compile(pattern);
      Matcher matcherNet = addrPattern.matcher(src);
      String result = matcherNet.replaceAll("");
      return Integer.valueOf(result);
    } catch (Throwable e) {
      Log.e(TAG, "verStringConvert: ", e);
    }
    // Returned after any parse failure.
    return 99999999;
  }
}
