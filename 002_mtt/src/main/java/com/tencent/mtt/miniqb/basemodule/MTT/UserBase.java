package com.tencent.mtt.miniqb.basemodule.MTT;

import com.tbscommonbasemodule.jce.JceInputStream;
import com.tbscommonbasemodule.jce.JceOutputStream;
import com.tbscommonbasemodule.jce.JceStruct;
import com.tencent.mtt.miniqb.basemodule.guid.GuidFactory;
import com.tencent.mtt.miniqb.basemodule.util.QuaUtils;

/** Who sends the stat: GUID, QUA and channel, read when the instance is taken. */
// The stat server's field tags are not known here; tags follow declaration order.
public final class UserBase extends JceStruct {
    public byte[] sGUID = new byte[0];
    public String sQUA = "";
    public String sLC = "";

    public static UserBase getInstance() {
        UserBase ub = new UserBase();
        ub.sGUID = GuidFactory.getInstance().getGuidBytes();
        ub.sQUA = QuaUtils.getQua();
        ub.sLC = QuaUtils.getLc();
        return ub;
    }

    @Override
    public void writeTo(JceOutputStream out) {
        if (sGUID != null) out.write(sGUID, 0);
        if (sQUA != null) out.write(sQUA, 1);
        if (sLC != null) out.write(sLC, 2);
    }

    @Override
    public void readFrom(JceInputStream in) {
        sGUID = in.read(sGUID, 0, false);
        sQUA = in.readString(1, false);
        sLC = in.readString(2, false);
    }
}
