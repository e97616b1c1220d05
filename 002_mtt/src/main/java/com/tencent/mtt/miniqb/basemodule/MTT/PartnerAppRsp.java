package com.tencent.mtt.miniqb.basemodule.MTT;

import com.tbscommonbasemodule.jce.JceInputStream;
import com.tbscommonbasemodule.jce.JceOutputStream;
import com.tbscommonbasemodule.jce.JceStruct;

/**
 * The partner app for a download: its package and the parameter to start it with. Tags 0 and 1 in
 * declaration order (the server's own tags are not known here).
 */
public final class PartnerAppRsp extends JceStruct {
    public String sPackage = "";
    public String sParam = "";

    @Override
    public void writeTo(JceOutputStream out) {
        if (sPackage != null) out.write(sPackage, 0);
        if (sParam != null) out.write(sParam, 1);
    }

    @Override
    public void readFrom(JceInputStream in) {
        sPackage = in.readString(0, false);
        sParam = in.readString(1, false);
    }
}
