/*
 * Serializes the login stat packet as a JCE struct: writeTo puts each field under tags 0 to 17 in
 * declaration order, skipping null references but writing the three primitives unconditionally,
 * and readFrom reads the same tags back, so adding or moving a field means changing both methods
 * together. List fields are read through readList, which gives the stream a one-element list to
 * show the element type. setForSimpleQB sets the mini-browser flag and its info in one call.
 */
package com.tencent.mtt.miniqb.basemodule.MTT;

import com.tbscommonbasemodule.jce.JceInputStream;
import com.tbscommonbasemodule.jce.JceOutputStream;
import com.tbscommonbasemodule.jce.JceStruct;

import java.util.ArrayList;
import java.util.List;

/**
 * The stat packet sent at login: user, time, page-view and performance lists, the common app
 * records, and whether it comes from the mini browser (with its info).
 */
// The stat server's field tags are not known here; tags follow declaration order.
public final class STStat extends JceStruct {
    public UserBase stUB = new UserBase();
    public STTime stTime = new STTime();
    public ArrayList<String> stTotal = new ArrayList<>();
    public ArrayList<String> stInnerPv = new ArrayList<>();
    public ArrayList<String> stOuterPv = new ArrayList<>();
    /**
     * Left null, unlike the other lists, so tag 5 is not written until a list is assigned.
     */
    public ArrayList<String> vEntryPv;
    public String sProtocol = "";
    public ArrayList<String> vThirdUse = new ArrayList<>();
    public ArrayList<PerformanceInfo> vPerformanceInfo = new ArrayList<>();
    public ArrayList<String> vPerformanceStat = new ArrayList<>();
    public int iPacketNum;
    public String sPacketTime = "";
    public int iRetryCount;
    public ArrayList<STCommonAppInfo> vSTCommonAppInfo = new ArrayList<>();
    public String sAdrID = "";
    public String sQIMEI = "";
    public boolean bSimpleQB;
    public String sSimpleQBInfo = "";

    /**
     * Sets tags 16 and 17 together; a null info is stored as "" so that tag 17 is still written.
     */
    public void setForSimpleQB(boolean simpleQb, String info) {
        this.bSimpleQB = simpleQb;
        this.sSimpleQBInfo = info == null ? "" : info;
    }

    @Override
    public void writeTo(JceOutputStream out) {
        if (stUB != null) out.write(stUB, 0);
        if (stTime != null) out.write(stTime, 1);
        if (stTotal != null) out.write(stTotal, 2);
        if (stInnerPv != null) out.write(stInnerPv, 3);
        if (stOuterPv != null) out.write(stOuterPv, 4);
        if (vEntryPv != null) out.write(vEntryPv, 5);
        if (sProtocol != null) out.write(sProtocol, 6);
        if (vThirdUse != null) out.write(vThirdUse, 7);
        if (vPerformanceInfo != null) out.write(vPerformanceInfo, 8);
        if (vPerformanceStat != null) out.write(vPerformanceStat, 9);
        // Primitive fields have no null case, so tags 10, 12 and 16 are written even when they
        // hold 0 or false.
        out.write(iPacketNum, 10);
        if (sPacketTime != null) out.write(sPacketTime, 11);
        out.write(iRetryCount, 12);
        if (vSTCommonAppInfo != null) out.write(vSTCommonAppInfo, 13);
        if (sAdrID != null) out.write(sAdrID, 14);
        if (sQIMEI != null) out.write(sQIMEI, 15);
        out.write(bSimpleQB, 16);
        if (sSimpleQBInfo != null) out.write(sSimpleQBInfo, 17);
    }

    @Override
    public void readFrom(JceInputStream in) {
        // Struct fields are read into fresh instances passed as the type example, replacing
        // whatever stUB and stTime held before.
        stUB = (UserBase) in.read(new UserBase(), 0, false);
        stTime = (STTime) in.read(new STTime(), 1, false);
        stTotal = readList(in, "", stTotal, 2);
        stInnerPv = readList(in, "", stInnerPv, 3);
        stOuterPv = readList(in, "", stOuterPv, 4);
        vEntryPv = readList(in, "", vEntryPv, 5);
        // Unlike the other strings, this read passes the current value as the example instead of
        // calling readString.
        sProtocol = in.read(sProtocol, 6, false);
        vThirdUse = readList(in, "", vThirdUse, 7);
        vPerformanceInfo = readList(in, new PerformanceInfo(), vPerformanceInfo, 8);
        vPerformanceStat = readList(in, "", vPerformanceStat, 9);
        iPacketNum = in.read(iPacketNum, 10, false);
        sPacketTime = in.readString(11, false);
        iRetryCount = in.read(iRetryCount, 12, false);
        // This list is read directly rather than through readList: a one-element list gives the
        // element type, and the result is copied into a new ArrayList.
        ArrayList<STCommonAppInfo> proto = new ArrayList<>();
        proto.add(new STCommonAppInfo());
        vSTCommonAppInfo = new ArrayList<>(in.read(proto, 13, false));
        sAdrID = in.readString(14, false);
        sQIMEI = in.readString(15, false);
        bSimpleQB = in.read(bSimpleQB, 16, false);
        sSimpleQBInfo = in.readString(17, false);
    }

    /** A list of proto's type; an absent tag keeps def rather than the one-element example. */
    private static <T> ArrayList<T> readList(JceInputStream in, T proto, ArrayList<T> def, int tag) {
        // If the stream returns null or example itself, def is kept; for example, with tag 5
        // absent, vEntryPv stays null instead of becoming a list holding one empty string. Any
        // other result is copied.
        ArrayList<T> example = new ArrayList<>();
        example.add(proto);
        List<T> read = in.read(example, tag, false);
        return read == null || read == example ? def : new ArrayList<>(read);
    }
}
