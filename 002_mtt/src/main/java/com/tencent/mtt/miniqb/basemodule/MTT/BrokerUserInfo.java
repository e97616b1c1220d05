package com.tencent.mtt.miniqb.basemodule.MTT;

import com.tbscommonbasemodule.jce.JceInputStream;
import com.tbscommonbasemodule.jce.JceOutputStream;
import com.tbscommonbasemodule.jce.JceStruct;

/**
 * Who asks the security server: guid, QUA, channel, device and network.
 * The server's field tags are not known here; they are numbered in declaration order, as in
 * WordLabel.
 */
public final class BrokerUserInfo extends JceStruct {
    public byte[] sGUID = new byte[0];
    public String sQUA = "";
    public String sLC = "";
    public String sIMEI = "";
    public String sChannelId = "";
    public byte cARMV7 = 0;
    public String sAPN = "";

    @Override
    public void writeTo(JceOutputStream out) {
        if (sGUID != null) out.write(sGUID, 0);
        if (sQUA != null) out.write(sQUA, 1);
        if (sLC != null) out.write(sLC, 2);
        if (sIMEI != null) out.write(sIMEI, 3);
        if (sChannelId != null) out.write(sChannelId, 4);
        out.write(cARMV7, 5);
        if (sAPN != null) out.write(sAPN, 6);
    }

    @Override
    public void readFrom(JceInputStream in) {
        sGUID = in.read(sGUID, 0, false);
        sQUA = in.readString(1, false);
        sLC = in.readString(2, false);
        sIMEI = in.readString(3, false);
        sChannelId = in.readString(4, false);
        cARMV7 = in.read(cARMV7, 5, false);
        sAPN = in.readString(6, false);
    }
}
