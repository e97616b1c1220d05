/*
 * Holds one feed moment as a public-field data object that Gson fills from JSON, with
 * @SerializedName mapping the keys that differ from field names. Fields are grouped by message
 * kind: text, image, share and refer, the refer group describing the original post a moment points
 * to. Identity rests on mid alone, so equals and hashCode let collections treat two copies of the
 * same moment as one. clone gives a shallow copy, and the class is Serializable so instances can
 * go through Java serialization.
 */
package com.garvato.core.moment;

import com.google.gson.annotations.SerializedName;
import com.yy.mobile.util.DontProguardClass;
import com.garvato.core.moment.msgParser.msg.Msg;

import java.io.Serializable;
import java.util.List;

@DontProguardClass
public class MomentInfo implements Serializable, Cloneable{
    /**
     * Kind of shared resource; shareTab defaults to NORMAL, so any instance not given a tab reads
     * as NORMAL.
     */
    public enum ShareTab {
        NORMAL, // 普通
        REPLAY,  // 视频
        SHORTVIDEO, // 短视频
        LIVE // 直播
    }

    public int mTemplateId;

    public String mid;

    public long uid;

    public String name; //昵称

    public String icon; //头像

    public int identity; //身份标识

    public int isDelete;

    /**
     * Filled from the capitalised JSON key MsgList, not msgList.
     */
    @SerializedName("MsgList")
    public List<Msg> msgList; //eg. text, image, id

    public long timeStamp; //时间戳

    public int loveNum; //点赞数

    public int commNum; //评论数

    public int shareNum;

    /**
     * The two love fields cross their JSON names: the boolean comes from isMyLoveBoolean while the
     * string field takes the key isMyLove. Changing one annotation can make Gson route the key
     * isMyLove into the boolean instead.
     */
    @SerializedName("isMyLoveBoolean")
    public boolean isMyLove;

    @SerializedName("isMyLove")
    public String isMyLoveStr; //是否赞



    /********************MomentTextMsg************************/
    public String content;


    /********************MomentImageMsg************************/

    @SerializedName("ContentSL")
    public int originContentLength; //计算真实content句尾text大小


    @SerializedName("referContentSL")
    public int originReferContentLength; //计算真实referContent句尾text大小

    /********************MomentShareMsg************************/
    /*shareTab + shareResId*/
    public long shareResId; //分享资源id

    /**
     * The share strings start as empty strings rather than null until something assigns them.
     */
    public String shareTitle = ""; //分享标题

    public String shareContent = "";

    public String shareVideoUrl = "";

    public String dpiStr = "";

    public String shareReplayPid = "";

    /********************MomentReferMsg************************/
    public String referIcon;

    @SerializedName("referContent")
    public String referContent;

    public String referMid;

    public long referUid;

    public String referName; //原发昵称

    public List<Msg> referMsgList; //原发List

    public int referIsDelete;


    /*shareTab 描述 shareResId 分享的 分享json中的id 类型*/

    /*分享资源类型描述*/
    public ShareTab shareTab = ShareTab.NORMAL;
    public long usercount;//看过视频的人数
    public boolean isliked;
    public boolean isFollow; //是否关注
    public boolean isRecommend;
   public int likecount;
    /**
     * 热门评论标记
     */
    public boolean isHotComment;


    public boolean isRecommendModule;


    @Override
    public MomentInfo clone() throws CloneNotSupportedException {
        // Object.clone copies fields shallowly, so the clone shares msgList, referMsgList and the
        // other referenced objects with the original, and changing a list through one changes it
        // for both.
        return (MomentInfo)super.clone();
    }

    /**
     * Defaults to true, so an instance counts as a text-and-image moment unless something sets it
     * to false.
     */
    public boolean isTextAndImageMoment = true;


    public String token = "";


    @Override
    public boolean equals(Object obj) {
        // Only mid decides equality and every other field is ignored. For example, two instances
        // with mid "a1" but different loveNum are equal, while a moment whose mid is null matches
        // no object.
        if(obj instanceof MomentInfo && mid !=null && mid.equals(((MomentInfo) obj).mid)){
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes mid alone to stay consistent with equals; a null mid hashes to 0.
        return mid != null ? mid.hashCode() : 0;
    }

    @Override
    public String toString() {
        // Not every field is printed: content, referContent, isMyLoveStr, isFollow,
        // isRecommendModule, isTextAndImageMoment and token are left out.
        return "MomentInfo{" +
                "mTemplateId=" + mTemplateId +
                ", mid='" + mid + '\'' +
                ", uid=" + uid +
                ", name='" + name + '\'' +
                ", icon='" + icon + '\'' +
                ", identity=" + identity +
                ", isDelete=" + isDelete +
                ", msgList=" + msgList +
                ", timeStamp=" + timeStamp +
                ", loveNum=" + loveNum +
                ", commNum=" + commNum +
                ", shareNum=" + shareNum +
                ", isMyLove=" + isMyLove +
                ", originContentLength=" + originContentLength +
                ", originReferContentLength=" + originReferContentLength +
                ", shareResId=" + shareResId +
                ", shareTitle='" + shareTitle + '\'' +
                ", shareContent='" + shareContent + '\'' +
                ", shareVideoUrl='" + shareVideoUrl + '\'' +
                ", dpiStr='" + dpiStr + '\'' +
                ", shareReplayPid='" + shareReplayPid + '\'' +
                ", referMid='" + referMid + '\'' +
                ", referUid=" + referUid +
                ", referName='" + referName + '\'' +
                ", referIcon='" + referIcon + '\'' +
                ", referMsgList=" + referMsgList +
                ", referIsDelete=" + referIsDelete +
                ", usercount=" + usercount +
                ", shareTab=" + shareTab +
                ", isliked=" + isliked +
                ", isRecommend=" + isRecommend +
                ", likecount=" + likecount +
                ", isHotComment=" + isHotComment +
                '}';
    }
}
