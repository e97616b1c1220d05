/*
 * Base model for a home-page item, filled from JSON by the serialized field names and passed
 * between components as a Parcelable. The parcel constructor must read fields in exactly the order
 * writeToParcel writes them. pid, frmRecom and multiLineViewType are not parcelled, so after a
 * round trip they come back as null or 0. Equality and hashing use only id, uid, type, scale and
 * pid.
 */
package com.yy.mobile.plugin.homeapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.yy.stag.lib.UseStag;

@UseStag
public abstract class BaseHomeInfo implements Parcelable {

    @SerializedName("id")
    public int id;
    @SerializedName("uid")
    public long uid;
    @SerializedName("sid")
    public long sid;
    @SerializedName("ssid")
    public long ssid;
    @SerializedName("biz")
    public String biz = "";
    @SerializedName("tpl")
    public long tpl;
    @SerializedName("pid")
    public String pid;
    @SerializedName("type")
    public int type;
    @SerializedName("url")
    public String url;
    @SerializedName("scale")
    public int scale;

    @SerializedName("frmRecom")
    public int frmRecom;
    /**
     * Has no serialized name; while it stays 0, getMultiLineViewType falls back to type.
     */
    public int multiLineViewType;

    public BaseHomeInfo() {
    }

    /**
     * Reads in the same order writeToParcel writes, so changing one side without the other shifts
     * every later field.
     */
    public BaseHomeInfo(Parcel in) {
        id = in.readInt();
        uid = in.readLong();
        sid = in.readLong();
        ssid = in.readLong();
        biz = in.readString();
        tpl = in.readLong();
        type = in.readInt();
        url = in.readString();
        scale = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeLong(uid);
        dest.writeLong(sid);
        dest.writeLong(ssid);
        dest.writeString(biz);
        dest.writeLong(tpl);
        dest.writeInt(type);
        dest.writeString(url);
        dest.writeInt(scale);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass comparison means two different subclasses never compare equal, even with
        // identical fields.
        if (o == null || getClass() != o.getClass()) return false;
        BaseHomeInfo that = (BaseHomeInfo) o;
        if (id != that.id) return false;
        if (uid != that.uid) return false;
        if (type != that.type) return false;
        if (scale != that.scale) return false;
        // sid, ssid, biz, tpl and url are ignored, so items differing only there compare equal.
        return pid != null ? pid.equals(that.pid) : that.pid == null;
    }

    @Override
    public int hashCode() {
        int result = id;
        // Folds the 64-bit uid into 32 bits by XOR of its high and low halves, as Long.hashCode
        // does.
        result = 31 * result + (int) (uid ^ (uid >>> 32));
        result = 31 * result + scale;
        result = 31 * result + (pid != null ? pid.hashCode() : 0);
        result = 31 * result + type;
        return result;
    }

    @Override
    public String toString() {
        return "BaseHomeInfo{" +
                "id=" + id +
                ", uid=" + uid +
                ", sid=" + sid +
                ", ssid=" + ssid +
                ", biz='" + biz + '\'' +
                ", tpl=" + tpl +
                ", pid='" + pid + '\'' +
                ", type=" + type +
                ", url='" + url + '\'' +
                ", scale=" + scale +
                '}';
    }

    /**
     * Types 4 and 1 count as live, type 6 as tiny video.
     */
    public boolean isLive() {
        return type == 4 || type == 1;
    }

    public boolean isTinyVideo() {
        return type == 6;
    }

    public int getMultiLineViewType() {
        // Example: multiLineViewType 0 with type 6 returns 6; multiLineViewType 3 returns 3
        // whatever the type.
        return multiLineViewType == 0 ? type : multiLineViewType;
    }
}
