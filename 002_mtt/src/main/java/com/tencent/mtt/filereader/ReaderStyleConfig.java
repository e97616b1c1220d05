/*
 * Holds the reader style as a mutable static ordinal, starting at MINIQB_FILEREADER_DEFAULT_STYLE,
 * and a styleOverride that starts at -1.
 */
package com.tencent.mtt.filereader;

public class ReaderStyleConfig {
    public enum ReaderStyle {
        MINIQB_FILEREADER_DEFAULT_STYLE,
        MINIQB_FILEREADER_WECHAT_STYLE,
    }

    public static int currentStyle = ReaderStyle.MINIQB_FILEREADER_DEFAULT_STYLE.ordinal();
    public static int styleOverride = -1;
}
