// Stand-in for the UDB sign-in SDK's events (com.yy.udbauth): the third-party account a failed login
// was made with.
package com.yy.udbauth;

public class AuthEvent {
    public static class ThirdPartyInfo {
        public String name;
        public String token;
    }
}
