/*
 * The security server's verdict as a JCE struct of 22 fields, tagged 0 to 21 in declaration order.
 * writeTo always writes the numeric fields and writes strings and the byte array only when
 * non-null. readFrom reads every tag as optional and passes each numeric field's current value as
 * its default. Both methods must use the same tag for a field, and a new field needs the next tag,
 * 22, in both.
 */
package com.tencent.mtt.miniqb.basemodule.MTT;

import com.tbscommonbasemodule.jce.JceInputStream;
import com.tbscommonbasemodule.jce.JceOutputStream;
import com.tbscommonbasemodule.jce.JceStruct;

/**
 * The security server's verdict on a URL: level and type, site description, and for APK
 * downloads the safe package offer (URLs, package name, versions, size, icon).
 * The server's field tags are not known here; they are numbered in declaration order, as in
 * WordLabel.
 */
public final class BrokerSecurityResponse extends JceStruct {
    public int iSecurityLevel = 0;
    public String strSecurityType = "";
    public int iSecuritySubLevel = 0;
    public String strSiteDesc = "";
    /**
     * The only field that starts null, so writeTo leaves out tag 4 until it is set.
     */
    public byte[] vDetailDescription = null;
    public String strApkUrl = "";
    public int iApkCode = 0;
    public String strYybApkUrl = "";
    public int iYybApkSize = 0;
    public String strYybApkName = "";
    public String strAppPkgName = "";
    public String strAppVersion = "";
    public int iPkgType = 0;
    public String strOriginalAppVersion = "";
    public int iSecurityFlag = 0;
    public String sSecurityInfoUrl = "";
    public int iPkgSwitch = 0;
    public String strMarketPkgName = "";
    public String strBackupUrl = "";
    /**
     * The only long field; the other numeric fields are int.
     */
    public long iPkgSize = 0L;
    public String apkIconUrl = "";
    public String appName = "";

    @Override
    public void writeTo(JceOutputStream out) {
        // Numeric fields are always written, so a default 0 is still sent.
        out.write(iSecurityLevel, 0);
        if (strSecurityType != null) out.write(strSecurityType, 1);
        out.write(iSecuritySubLevel, 2);
        if (strSiteDesc != null) out.write(strSiteDesc, 3);
        // Without this guard, a description that was never set would be written as null.
        if (vDetailDescription != null) out.write(vDetailDescription, 4);
        if (strApkUrl != null) out.write(strApkUrl, 5);
        out.write(iApkCode, 6);
        if (strYybApkUrl != null) out.write(strYybApkUrl, 7);
        out.write(iYybApkSize, 8);
        if (strYybApkName != null) out.write(strYybApkName, 9);
        if (strAppPkgName != null) out.write(strAppPkgName, 10);
        if (strAppVersion != null) out.write(strAppVersion, 11);
        out.write(iPkgType, 12);
        if (strOriginalAppVersion != null) out.write(strOriginalAppVersion, 13);
        out.write(iSecurityFlag, 14);
        if (sSecurityInfoUrl != null) out.write(sSecurityInfoUrl, 15);
        out.write(iPkgSwitch, 16);
        if (strMarketPkgName != null) out.write(strMarketPkgName, 17);
        if (strBackupUrl != null) out.write(strBackupUrl, 18);
        // Written with the long overload because the field is long.
        out.write(iPkgSize, 19);
        if (apkIconUrl != null) out.write(apkIconUrl, 20);
        if (appName != null) out.write(appName, 21);
    }

    @Override
    public void readFrom(JceInputStream in) {
        // If tag 0 is missing, the field keeps its current value; in a new object that is 0.
        iSecurityLevel = in.read(iSecurityLevel, 0, false);
        strSecurityType = in.readString(1, false);
        iSecuritySubLevel = in.read(iSecuritySubLevel, 2, false);
        strSiteDesc = in.readString(3, false);
        vDetailDescription = in.read(vDetailDescription, 4, false);
        strApkUrl = in.readString(5, false);
        iApkCode = in.read(iApkCode, 6, false);
        strYybApkUrl = in.readString(7, false);
        iYybApkSize = in.read(iYybApkSize, 8, false);
        strYybApkName = in.readString(9, false);
        strAppPkgName = in.readString(10, false);
        strAppVersion = in.readString(11, false);
        iPkgType = in.read(iPkgType, 12, false);
        strOriginalAppVersion = in.readString(13, false);
        iSecurityFlag = in.read(iSecurityFlag, 14, false);
        sSecurityInfoUrl = in.readString(15, false);
        iPkgSwitch = in.read(iPkgSwitch, 16, false);
        strMarketPkgName = in.readString(17, false);
        strBackupUrl = in.readString(18, false);
        // Passing the long field as the default selects the long read overload, so tag 19 comes
        // back as a long.
        iPkgSize = in.read(iPkgSize, 19, false);
        apkIconUrl = in.readString(20, false);
        appName = in.readString(21, false);
    }
}
