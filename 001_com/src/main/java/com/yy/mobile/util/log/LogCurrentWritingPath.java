/*
 * Single-method interface through which an implementer is handed a current-writing-path string.
 */
package com.yy.mobile.util.log;

public interface LogCurrentWritingPath {
    void setCurrentWritingPath(String currentWritingPath);
}
