package com.yy.pushsvc.http;

/**
 * Host names of the push servers; the test host in the test environment.
 */
public final class PushHostCreator {

    static final String HOST = "push-api.example";
    static final String TEST_HOST = "test-push.example";

    private PushHostCreator() {
    }

    public static String getTemplateHost(String packageName, boolean isTest) {
        return isTest ? TEST_HOST : HOST;
    }
}
