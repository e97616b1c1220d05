package com.tencent.mtt.miniqb.basemodule.MTT;

import com.tbscommonbasemodule.jce.JceInputStream;
import com.tbscommonbasemodule.jce.JceOutputStream;
import com.tbscommonbasemodule.jce.JceStruct;

/** When the stat packet was made (client clock, ms). */
// The stat server's field tags are not known here; tags follow declaration order.
public final class STTime extends JceStruct {
    public long lClientTime = System.currentTimeMillis();

    @Override
    public void writeTo(JceOutputStream out) {
        out.write(lClientTime, 0);
    }

    @Override
    public void readFrom(JceInputStream in) {
        lClientTime = in.read(lClientTime, 0, false);
    }
}
