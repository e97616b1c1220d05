/*
 * Checks two http helpers: matching a host name against a certificate-style pattern, and how a
 * push request keeps its query parameters and trace id.
 */
package com.yy.pushsvc.http;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CommomTest {

    @Test
    public void wildcardCoversOneLabelOnly() {
        // A leading "*" covers exactly one label, so "a.b.example" matches while the two-label
        // prefix "x.a" does not, and an empty host is rejected.
        assertTrue(Commom.verifyHostname("a.b.example", "*.b.example"));
        assertFalse(Commom.verifyHostname("x.a.b.example", "*.b.example"));
        assertTrue(Commom.verifyHostname("push-api.example", "push-api.example"));
        assertFalse(Commom.verifyHostname("", "push-api.example"));
    }

    @Test
    public void requestCarriesParamsInOrder() {
        PushHttpReq req = new PushHttpReq(PushHttpReq.HttpProtocol.HTTPS, "h", "/p").addParams("a", "1").addParams("b", "2");
        // The key set prints as "[a, b]", so the parameters keep the order they were added in.
        assertTrue(req.params.keySet().toString().equals("[a, b]"));
        assertFalse(req.traceId.isEmpty());
    }
}
