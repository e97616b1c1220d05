// Stand-in for the Baidu passport sign-in SDK (com.baidu.sapi2): result of a phone one-key token
// request (code, message, the token as "mobile", and the operator's details).
package com.baidu.sapi2.result;

public class OneKeyLoginResult {
    public int resultCode;
    public String resultMsg;
    public String mobile;
    public boolean enable;
    public boolean hasHistory;
    public String encryptPhoneNum;
    public String operator;
    public String sign;

    @Override
    public String toString() {
        return "OneKeyLoginResult{code=" + resultCode + ", msg=" + resultMsg + ", operator=" + operator + "}";
    }
}
