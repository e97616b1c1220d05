package com.yy.common.javascript;

/**
 * The answer a JS method gives a page: code 0 for success, a message and any data; sent as JSON.
 */
public class ResultData {
    public int code;
    public String msg;
    public Object data;
}
