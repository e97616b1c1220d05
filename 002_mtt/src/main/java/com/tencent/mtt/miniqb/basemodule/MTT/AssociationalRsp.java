/*
 * A response struct for JCE streams holding two word lists and the keyword. writeTo skips null
 * fields. readFrom reads both lists through the same element template and copies each result into
 * a new list.
 */
package com.tencent.mtt.miniqb.basemodule.MTT;

import com.tbscommonbasemodule.jce.JceInputStream;
import com.tbscommonbasemodule.jce.JceOutputStream;
import com.tbscommonbasemodule.jce.JceStruct;

import java.util.ArrayList;

/**
 * Suggestions for a keyword: the word list and the bottom list. Tags 0..2 in declaration order
 * (the server's own tags are not known here).
 */
public final class AssociationalRsp extends JceStruct {
    public ArrayList<AssociationalWordInfo> vAssociationalWordsList = new ArrayList<>();
    public ArrayList<AssociationalWordInfo> vAssociationalBottomList = new ArrayList<>();
    public String sKeyWord = "";

    /**
     * A one-element list holding an empty AssociationalWordInfo, passed to in.read as the
     * element-type template for tags 0 and 1; it is shared and not changed here.
     */
    private static final ArrayList<AssociationalWordInfo> cache_list = new ArrayList<>();

    static {
        cache_list.add(new AssociationalWordInfo());
    }

    @Override
    public void writeTo(JceOutputStream out) {
        if (vAssociationalWordsList != null) out.write(vAssociationalWordsList, 0);
        if (vAssociationalBottomList != null) out.write(vAssociationalBottomList, 1);
        if (sKeyWord != null) out.write(sKeyWord, 2);
    }

    @Override
    public void readFrom(JceInputStream in) {
        // The result is copied into a new ArrayList, so the field has its own list rather than the
        // one the stream returned.
        vAssociationalWordsList = new ArrayList<>(in.read(cache_list, 0, false));
        vAssociationalBottomList = new ArrayList<>(in.read(cache_list, 1, false));
        sKeyWord = in.readString(2, false);
    }
}
