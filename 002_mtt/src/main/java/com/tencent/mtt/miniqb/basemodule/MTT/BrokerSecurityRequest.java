package com.tencent.mtt.miniqb.basemodule.MTT;

import com.tbscommonbasemodule.jce.JceInputStream;
import com.tbscommonbasemodule.jce.JceOutputStream;
import com.tbscommonbasemodule.jce.JceStruct;

/**
 * A security check of one URL (page or download) with its referer; cType is the kind of check.
 * The server's field tags are not known here; they are numbered in declaration order, as in
 * WordLabel.
 */
public final class BrokerSecurityRequest extends JceStruct {
    public BrokerUserInfo stUserInfo = null;
    public byte cType = 0;
    public String strUrl = "";
    public String strReferfer = "";
    public int iFlag = 0;

    @Override
    public void writeTo(JceOutputStream out) {
        if (stUserInfo != null) out.write(stUserInfo, 0);
        out.write(cType, 1);
        if (strUrl != null) out.write(strUrl, 2);
        if (strReferfer != null) out.write(strReferfer, 3);
        out.write(iFlag, 4);
    }

    @Override
    public void readFrom(JceInputStream in) {
        stUserInfo = (BrokerUserInfo) in.read(new BrokerUserInfo(), 0, false);
        cType = in.read(cType, 1, false);
        strUrl = in.readString(2, false);
        strReferfer = in.readString(3, false);
        iFlag = in.read(iFlag, 4, false);
    }
}
