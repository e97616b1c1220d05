package com.tencent.mtt.miniqb.basemodule.MTT;

import com.tbscommonbasemodule.jce.JceInputStream;
import com.tbscommonbasemodule.jce.JceOutputStream;
import com.tbscommonbasemodule.jce.JceStruct;

/**
 * Asks the partner-app server which app can open a download (by its url). The server's field tags
 * are not known here; 0 and 1 are used in declaration order, as in WordLabel.
 */
public final class PartnerAppReq extends JceStruct {
    public String sKey = "";
    public String sPartner = "";

    @Override
    public void writeTo(JceOutputStream out) {
        if (sKey != null) out.write(sKey, 0);
        if (sPartner != null) out.write(sPartner, 1);
    }

    @Override
    public void readFrom(JceInputStream in) {
        sKey = in.readString(0, false);
        sPartner = in.readString(1, false);
    }
}
