/*
 * A request struct sent over JCE streams. writeTo writes each field under its tag, and readFrom
 * reads every tag as optional. Null strings and a null byte array are skipped on write, so the
 * receiver finds those tags absent.
 */
package com.tencent.mtt.miniqb.basemodule.MTT;

import com.tbscommonbasemodule.jce.JceInputStream;
import com.tbscommonbasemodule.jce.JceOutputStream;
import com.tbscommonbasemodule.jce.JceStruct;

/**
 * Asks the "hotword" server for suggestions for a typed keyword. Tags 0..7 in declaration order
 * (the server's own tags are not known here).
 */
public final class AssociationalReq extends JceStruct {
    public String sKeyWord = "";
    public String sQua = "";
    public int iNum;
    /**
     * Written whenever it is non-null, so an empty array is still sent under tag 3.
     */
    public byte[] sGUID = new byte[0];
    public int iItemRoom;
    public int iFrom;
    public String sQua2 = "";
    public int iSeqNo;

    @Override
    public void writeTo(JceOutputStream out) {
        if (sKeyWord != null) out.write(sKeyWord, 0);
        if (sQua != null) out.write(sQua, 1);
        out.write(iNum, 2);
        if (sGUID != null) out.write(sGUID, 3);
        out.write(iItemRoom, 4);
        out.write(iFrom, 5);
        if (sQua2 != null) out.write(sQua2, 6);
        out.write(iSeqNo, 7);
    }

    @Override
    public void readFrom(JceInputStream in) {
        sKeyWord = in.readString(0, false);
        sQua = in.readString(1, false);
        // The field's current value is the default if tag 2 is missing; in a new object that is 0.
        iNum = in.read(iNum, 2, false);
        sGUID = in.read(sGUID, 3, false);
        iItemRoom = in.read(iItemRoom, 4, false);
        iFrom = in.read(iFrom, 5, false);
        sQua2 = in.readString(6, false);
        iSeqNo = in.read(iSeqNo, 7, false);
    }
}
