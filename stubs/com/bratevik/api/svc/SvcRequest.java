// Stand-in for the signalling SDK's service-data requests (com.bratevik.api.svc.SvcRequest): subscribe to
// or cancel service types.
package com.bratevik.api.svc;

import com.bratevik.api.base.ProtoReq;

public class SvcRequest {
    public static class SvcSubscribeReq extends ProtoReq {
        public final int[] svcTypes;

        public SvcSubscribeReq(int[] svcTypes) {
            this.svcTypes = svcTypes;
        }
    }

    public static class SvcCancelSubscribeReq extends ProtoReq {
        public final int[] svcTypes;

        public SvcCancelSubscribeReq(int[] svcTypes) {
            this.svcTypes = svcTypes;
        }
    }
}
