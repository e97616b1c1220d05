package com.tencent.mtt.miniqb.basemodule.MTT;

import com.tbscommonbasemodule.jce.JceInputStream;
import com.tbscommonbasemodule.jce.JceOutputStream;
import com.tbscommonbasemodule.jce.JceStruct;

/**
 * Reports a downloaded APK: its package, version and the MD5 of its last segment. The server's
 * field tags are not known here; 0 to 4 are used in declaration order, as in WordLabel.
 */
public final class ApkInfoReportReq extends JceStruct {
    public DistReqHeader header = new DistReqHeader();
    public String packageName = "";
    public int versionCode;
    public int segmentSize;
    public String segmentMd5 = "";

    @Override
    public void writeTo(JceOutputStream out) {
        if (header != null) out.write(header, 0);
        if (packageName != null) out.write(packageName, 1);
        out.write(versionCode, 2);
        out.write(segmentSize, 3);
        if (segmentMd5 != null) out.write(segmentMd5, 4);
    }

    @Override
    public void readFrom(JceInputStream in) {
        header = (DistReqHeader) in.read(new DistReqHeader(), 0, false);
        packageName = in.readString(1, false);
        versionCode = in.read(versionCode, 2, false);
        segmentSize = in.read(segmentSize, 3, false);
        segmentMd5 = in.readString(4, false);
    }

    @Override
    public String toString() {
        return "ApkInfoReportReq{" + packageName + "," + versionCode + "," + segmentSize + "," + segmentMd5 + "}";
    }
}
