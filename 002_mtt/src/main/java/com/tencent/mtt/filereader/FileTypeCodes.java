/*
 * Maps a file extension to a numeric type code kept as a string, from a fixed table filled once
 * when the class loads.
 */
package com.tencent.mtt.filereader;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class FileTypeCodes {
  static Map<String, String> typeCodes = new HashMap<>();

  static {
    typeCodes.put("txt", "1");
    typeCodes.put("pptx", "2");
    typeCodes.put("ppt", "3");
    typeCodes.put("pdf", "4");
    typeCodes.put("doc", "5");
    typeCodes.put("docx", "6");
    typeCodes.put("xlsx", "7");
    typeCodes.put("xls", "8");
    typeCodes.put("zip", "9");
    typeCodes.put("rar", "10");
    typeCodes.put("7z", "11");
  }

  public static String getTypeCode(String extension) {
    String str;
    if (TextUtils.isEmpty(extension)) {
      str = "";
    } else {
      // Lookup ignores case, so "PDF" becomes "pdf" and gives "4". An unlisted extension such as
      // "png" gives null, unlike empty or null input, which gives an empty string.
      str = extension.toLowerCase();
      str = typeCodes.get(str);
    }
    return str;
  }
}
