package com.tencent.mtt.miniqb.basemodule.MTT;

import com.tbscommonbasemodule.io.DataInputReader;

/**
 * The analysis of a downloaded app carried in a security verdict's detail bytes. Only the safety
 * type is read by this part; it leads the record as a 4-byte number (assumed layout, the server's
 * is not known here). -1 means unknown.
 */
public class SoftAnalyseInfo {
    public int safeTypeID = -1;

    public void readFrom(DataInputReader reader) {
        safeTypeID = reader.readInt(-1);
    }
}
