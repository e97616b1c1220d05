/*
 * Carries one push notification's data (message id, channel type, payload string, big-image path
 * and two image ids) between Android components as a Parcelable. writeToParcel writes the six
 * fields in a fixed order, and CREATOR reads them back in that same order into the six-argument
 * constructor.
 */
package com.yy.pushsvc.base;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *
 * 主要用于通知栏 数据传递
 */
public class NoticationInfo implements Parcelable {


    public int bigImgId;
    public int smallImgId;
    public final long msgId;
    public final String channelType;
    public final String payloadStr;
    public final String bigImgPath;


    /**
     * Reads must follow the exact order used by writeToParcel (int, int, long, then three
     * strings). Changing the order or type in only one of the two places silently shifts every
     * later field.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public Object createFromParcel(Parcel parcel) {
            return new NoticationInfo(parcel.readInt(), parcel.readInt(),
                    parcel.readLong(), parcel.readString(),
                    parcel.readString(),parcel.readString());
        }

        @Override
        public Object[] newArray(int i) {
            return new NoticationInfo[i];
        }
    };

    public NoticationInfo(int  bigImgId, int smallImgId, long msgId, String channelType,
            String payloadStr, String bigImgPath) {
        this.bigImgId = bigImgId;
        this.smallImgId = smallImgId;
        this.msgId = msgId;
        this.channelType = channelType;
        this.payloadStr = payloadStr;
        this.bigImgPath = bigImgPath;
    }

    /**
     * Leaves both image ids at their default of 0 and sets bigImgPath to an empty string rather
     * than null, so toString and writeToParcel still get a non-null path.
     */
    public NoticationInfo(long msgId,  String channelType, String payloadStr) {
        this.msgId = msgId;
        this.channelType = channelType;
        this.payloadStr = payloadStr;
        this.bigImgPath = "";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "NoticationInfo{" +
                "msgId=" + msgId +
                ", bigImgId=" + bigImgId +
                ", smallImgId=" + smallImgId +
                ", channelType=" + channelType +
                ", payloadStr=" + payloadStr +
                ", bigImgPath=" + bigImgPath +
                '}';
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Any field added here must also be read, at the same position, in
        // CREATOR.createFromParcel.
        parcel.writeInt(bigImgId);
        parcel.writeInt(smallImgId);
        parcel.writeLong(msgId);
        parcel.writeString(channelType);
        parcel.writeString(payloadStr);
        parcel.writeString(bigImgPath);
    }
}
