/*
 * Response for command type 4 that adds the shared media message to the base response fields,
 * reading and writing both through the same Bundle.
 */
package com.yy.mobile.host.plugin.cnf.wx;

import android.os.Bundle;

public class FWechatRespMock extends WechatRespMock{

    public FWechatRespMock(Bundle bundle) {
        super(bundle);
    }

    /**
     * 被分享的消息体
     */
    public WXMediaMessageMock mediaMessage;

    @Override
    public void readFromBundle(Bundle bundle) {
        super.readFromBundle(bundle);
        mediaMessage = WXMediaMessageMock.BundleConverter.fromBundle(bundle);
    }

    @Override
    public void writeToBundle(Bundle bundle) {
        super.writeToBundle(bundle);
        // putAll merges the converted media keys into the caller's bundle, and any key with the
        // same name overwrites the one the base class wrote.
        bundle.putAll(WXMediaMessageMock.BundleConverter.toBundle(mediaMessage));
    }

    @Override
    public int getType() {
        return 4;
    }
}
