package com.tencent.mtt.miniqb.basemodule.MTT;

import com.tbscommonbasemodule.jce.JceInputStream;
import com.tbscommonbasemodule.jce.JceOutputStream;
import com.tbscommonbasemodule.jce.JceStruct;

/**
 * One suggested word for the typed keyword, with the url it opens. Tags 0 and 1 in declaration
 * order (the server's own tags are not known here).
 */
public final class AssociationalWordInfo extends JceStruct {
    public String sWord = "";
    public String sUrl = "";

    @Override
    public void writeTo(JceOutputStream out) {
        if (sWord != null) out.write(sWord, 0);
        if (sUrl != null) out.write(sUrl, 1);
    }

    @Override
    public void readFrom(JceInputStream in) {
        sWord = in.readString(0, false);
        sUrl = in.readString(1, false);
    }
}
