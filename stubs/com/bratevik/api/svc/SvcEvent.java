// Stand-in for the signalling SDK's service-data events (com.bratevik.api.svc.SvcEvent).
package com.bratevik.api.svc;

public class SvcEvent {
    public static class ETSvcData {
        public int mSvcType;
        public byte[] mData;

        public ETSvcData(int svcType, byte[] data) {
            mSvcType = svcType;
            mData = data;
        }
    }

    public static class ETSvcChannelState {
    }

    public static class ETSvcSubscribeRes {
    }
}
