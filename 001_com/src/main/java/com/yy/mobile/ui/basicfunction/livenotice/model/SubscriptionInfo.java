/*
 * Plain data for a live-show subscription. Two instances are equal when sid, ssid and liveName
 * match, whatever the other fields hold, and hashCode mixes just those three so equal objects hash
 * alike. getName prefers stageName over liveName, and toString prints every field.
 */
package com.yy.mobile.ui.basicfunction.livenotice.model;

import com.yy.mobile.util.DontProguardClass;

/**
 * 预约信息.
 */
@DontProguardClass
public class SubscriptionInfo {

    public long liveId;
    public long sid;
    public long ssid;
    public String thumb;
    public String liveName;
    public int liveTime;
    public long start;
    public int users;
    public int liveType;
    public int trueLoveLv;
    public int nameStyle;
    public int specificRecommend;
    public int liveSource;
    public boolean isLove = false;
    public String liveDesc;
    public String stageName;
    public String templateId;
    public String anchorAuthV;
    public String cover;
    public String token;

    @Override
    public boolean equals(Object o) {

        // instanceof rather than getClass, so a subclass instance can equal a base instance with
        // the same three fields.
        if (o instanceof SubscriptionInfo) {
            SubscriptionInfo other = (SubscriptionInfo) o;
            return sid == other.sid && ssid == other.ssid
                    && (liveName != null ? liveName.equals(other.liveName) : other.liveName == null);
        }
        return false;
    }

    @Override
    public int hashCode() {
        int result = 31 * hashCode(sid) + hashCode(ssid);
        // A null liveName adds nothing: with sid 1, ssid 2 and no name the hash is 31*1+2 = 33.
        result = liveName != null ? 31 * result + liveName.hashCode() : result;
        return result;
    }

    public String getName() {
        // Returns liveName only when stageName is null; an empty stageName is still returned.
        return stageName != null ? stageName : liveName;
    }

    @Override
    public String toString() {
        return "SubscriptionInfo{" +
                "liveId=" + liveId +
                ", sid=" + sid +
                ", ssid=" + ssid +
                ", thumb='" + thumb + '\'' +
                ", liveName='" + liveName + '\'' +
                ", liveTime=" + liveTime +
                ", start=" + start +
                ", users=" + users +
                ", liveType=" + liveType +
                ", trueLoveLv=" + trueLoveLv +
                ", nameStyle=" + nameStyle +
                ", specificRecommend=" + specificRecommend +
                ", liveSource=" + liveSource +
                ", isLove=" + isLove +
                ", liveDesc='" + liveDesc + '\'' +
                ", stageName='" + stageName + '\'' +
                ", templateId='" + templateId + '\'' +
                ", anchorAuthV='" + anchorAuthV + '\'' +
                ", cover='" + cover + '\'' +
                ", token='" + token + '\'' +
                '}';
    }

    private static int hashCode(long value) {

        // Same XOR of upper and lower 32 bits as Long.hashCode.
        return (int) (value ^ (value >>> 32));
    }

}
