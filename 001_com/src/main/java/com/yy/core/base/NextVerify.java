/*
 * Plain holder for the next verification step: target phone, title, content, code, step type and
 * timeout in seconds, plus flag constants.
 */
package com.yy.core.base;

public class NextVerify {
    public String phone; //手机号码
    public String title;
    public String content;
    public String code;
    public int type; //1:短信验证码 2:data1成功后的验现码（图片验证码）
    public int timeout; //单位秒
    public static int FLAG_0 = 0;
    public static int FLAG_1 = 1;
    public static int FLAG_2 = 2;
    public static int FLAG_4 = 4;
    public static int FLAG_8 = 8;
    public static int FLAG_32 = 32;

}
