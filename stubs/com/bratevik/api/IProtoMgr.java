// Stand-in for the signalling SDK's protocol manager (com.bratevik.api.IProtoMgr; the signalling channel
// to the servers is absent): the service-data module an app reaches through the service locator.
package com.bratevik.api;

import com.bratevik.api.base.ProtoReq;
import com.bratevik.api.mobile.YYHandler;

public interface IProtoMgr {
    interface Svc {
        /** Events of the module go to the handlers added to this manager. */
        void watch(YYHandler.Manager handlerManager);

        int sendRequest(ProtoReq request);
    }

    Svc getSvc();
}
