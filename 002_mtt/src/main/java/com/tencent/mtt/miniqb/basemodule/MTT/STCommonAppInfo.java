package com.tencent.mtt.miniqb.basemodule.MTT;

import com.tbscommonbasemodule.jce.JceInputStream;
import com.tbscommonbasemodule.jce.JceOutputStream;
import com.tbscommonbasemodule.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/** One common stat record: the stat key and its named values. */
// The stat server's field tags are not known here; tags follow declaration order.
public final class STCommonAppInfo extends JceStruct {
    public String sAppKey = "";
    public Map<String, String> mData = new HashMap<>();

    @Override
    public void writeTo(JceOutputStream out) {
        if (sAppKey != null) out.write(sAppKey, 0);
        if (mData != null) out.write(mData, 1);
    }

    @Override
    public void readFrom(JceInputStream in) {
        sAppKey = in.readString(0, false);
        mData = in.readStringMap(1, false);
    }
}
