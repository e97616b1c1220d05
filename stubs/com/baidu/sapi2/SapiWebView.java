// Stand-in for the Baidu passport sign-in SDK's web view (com.baidu.sapi2): only the extra that asks
// the SMS login page to show the social logins.
package com.baidu.sapi2;

public class SapiWebView {
    public static final String EXTRA_SMS_LOGIN_SHOW_SOCIAL_LOGIN = "sms_login_show_social_login";
}
