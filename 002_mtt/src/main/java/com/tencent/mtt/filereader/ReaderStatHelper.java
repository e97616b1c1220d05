/*
 * Reports reader open and close statistics. It turns a file extension into a numeric code and
 * sends action names through the shared StatReporter instance. A lazily created singleton gives
 * every caller the same helper.
 */
package com.tencent.mtt.filereader;

import android.text.TextUtils;

import com.tencent.mtt.miniqb.basemodule.stat.StatReporter;

public class ReaderStatHelper {

    private static volatile ReaderStatHelper instance = null;

    /**
     * Matches ignoring case. Null, empty and unrecognised types all give "0", so "PDF" gives "4"
     * and "rtf" gives "0".
     */
    private String getFileTypeCode(String fileType) {
        String ret = "0";
        if (TextUtils.isEmpty(fileType)) {
            ret = "0";
        } else {
            if (fileType.equalsIgnoreCase("txt")) {
                ret = "1";
            } else if (fileType.equalsIgnoreCase("pdf")) {
                ret = "4";
            }
            else if (fileType.equalsIgnoreCase("docx")) {
                ret = "6";
            }
            else if (fileType.equalsIgnoreCase("doc")) {
                ret = "5";
            }
            else if (fileType.equalsIgnoreCase("xlsx")) {
                ret = "7";
            }
            else if (fileType.equalsIgnoreCase("xls")) {
                ret = "8";
            }
            else if (fileType.equalsIgnoreCase("pptx")) {
                ret = "2";
            }
            else if (fileType.equalsIgnoreCase("ppt")) {
                ret = "3";
            }
            else if (fileType.equalsIgnoreCase("epub")) {
                ret = "9";
            }
        }
        return ret;
    }

    /**
     * Double-checked locking; the volatile field makes the published instance visible to other
     * threads.
     */
    public static ReaderStatHelper getInstance() {
        if (instance == null){
            synchronized (ReaderStatHelper.class) {
                if (instance == null) {
                    instance = new ReaderStatHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Appends the code with no separator: base "X" with "doc" gives "X5".
     */
    public String appendFileTypeCode(String base, String fileType) {
        String ret = base + getFileTypeCode(fileType);
        return ret;
    }


    /**
     * Builds prefix, underscore and code, so "docx" reports BMLLD01_6; reportClose does the same
     * with BMLLD05.
     */
    public void reportOpen(String fileType) {
        String action = "BMLLD01" + "_" + getFileTypeCode(fileType);
        StatReporter.getInstance().reportAction(action);
    }

    public void reportClose(String fileType) {
        String action = "BMLLD05" + "_" + getFileTypeCode(fileType);
        StatReporter.getInstance().reportAction(action);
    }
}
