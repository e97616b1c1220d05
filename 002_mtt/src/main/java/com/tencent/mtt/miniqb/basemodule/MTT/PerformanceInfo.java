package com.tencent.mtt.miniqb.basemodule.MTT;

import android.os.SystemClock;

import com.tbscommonbasemodule.jce.JceInputStream;
import com.tbscommonbasemodule.jce.JceOutputStream;
import com.tbscommonbasemodule.jce.JceStruct;

/** A named performance reading; stat() takes the reading (elapsed time since boot, ms). */
// The stat server's field tags are not known here; tags follow declaration order.
public final class PerformanceInfo extends JceStruct {
    public String sName = "";
    public long lValue;

    public void stat() {
        lValue = SystemClock.elapsedRealtime();
    }

    @Override
    public void writeTo(JceOutputStream out) {
        if (sName != null) out.write(sName, 0);
        out.write(lValue, 1);
    }

    @Override
    public void readFrom(JceInputStream in) {
        sName = in.readString(0, false);
        lValue = in.read(lValue, 1, false);
    }
}
