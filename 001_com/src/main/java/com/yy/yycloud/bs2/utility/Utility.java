/*
 * Turns a throwable's stack trace into a string by printing it into a StringWriter.
 */
package com.yy.yycloud.bs2.utility;

import java.io.PrintWriter;
import java.io.StringWriter;

public final class Utility {

    private Utility() {
    }

    public static String getStackTrace(Throwable t) {
        StringWriter sw = new StringWriter();
        t.printStackTrace(new PrintWriter(sw));
        return sw.toString();
    }
}
