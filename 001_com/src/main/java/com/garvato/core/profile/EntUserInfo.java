/*
 * Carries an entertainment user's profile as public fields, next to a set of string key constants
 * such as uid, roomid and entLevel. The class does no parsing or lookups itself, so whatever fills
 * it decides how keys map onto fields, and the fields simply keep the values written to them. Most
 * string fields start as empty strings, so reads see "" rather than null until assigned;
 * gameLevelIcon is the one string field left null. toString is the only behaviour, and it lists a
 * subset of the fields.
 */
package com.garvato.core.profile;

import java.io.Serializable;

public class EntUserInfo implements Serializable {
    /**
     * Integer values 0 and 1 for an on/off setting, so code can compare against named values
     * instead of bare numbers.
     */
    public static class SwitchFlags {
        public static final int OFF = 0;
        public static final int ON = 1;
    }

    public static final String VIDEO = "video";
    public static final String USER_ID = "uid";
    public static final String USERINFO_ROOMID = "roomid";
    public static final String USERINFO_TYPE = "type";
    public static final String USERINFO_BRIEF = "brief";
    public static final String USERINFO_ENT_LEVEL = "entLevel";
    public static final String USERINFO_ENT_CUR_VALUE = "entCurrent";
    public static final String USERINFO_ENT_NEXT_VALUE = "entNext";
    public static final String USERINFO_ANCHOR_LEVEL = "acrLevel";
    public static final String USERINFO_ANCHOR_CUR_VALUE = "acrCurrent";
    public static final String USERINFO_ANCHOR_NEXT_VALUE = "acrNext";
    public static final String USERINFO_ANCHOR_NAME = "anchorName";
    public static final String USERINFO_SIGNED_CH = "signch";
    public static final String USERINFO_LAST_LIVE_TIME = "lastLiveTime";
    public static final String USERINFO_SIGN_OW_YY = "signOwYY";
    public static final String USERINFO_SIGNED_OW_NAME = "signOwName";
    public static final String USERINFO_SIGNED_OW_STARLEVEL_ICON = "signOwStarLevelIcon";

    public static final String USERINFO_ANCHOR_ISLIVING = "isliving";
    public static final String USERINFO_LIVING_TOPCHID = "topCid";
    public static final String USERINFO_LIVING_SUBCHID = "subCid";

    public static final String USERINFO_GAME_LEVEL = "gameLevel";
    public static final String USERINFO_GAME_LEVEL_ICON = "gameLevelIcon";
    public static final String USERINFO_MY_FLLOW_NUM = "follows";
    public static final String USERINFO_LIVINGROOM_LONGID = "long_roomid";
    public static final String USERINFO_SIGNED_LONGCH = "long_signch";

    public long uid;
    public int userType;
    public int level;
    public int anthorLv;
    public int currentLv;
    public int nextLv;
    public int anthorCurrentLv;
    public int anthorNextLv;
    public String artName = "";
    public String nickName = "";
    public String signCh = "";
    public String signChLong = "";
    public String videoUrl = "";
    public String artIntroduce = "";
    public int gender;
    public int careNum;
    public int isLiving;
    public long topId;
    public long subId;
    public long roomId;
    public long roomIdLong;
    public String lastLiveTime = "";
    public String signOwYY = "";
    public String signOwName = "";
    public String signLevelIconUrl = "";
    public int gameLevel;
    public String gameLevelIcon;

    @Override
    public String toString() {
        // Output stops at roomIdLong. lastLiveTime, signOwYY, signOwName, signLevelIconUrl,
        // gameLevel and gameLevelIcon are not printed, so logs built from this string will not
        // show them.
        return "EntUserInfo{" +
                "uid=" + uid +
                ", userType=" + userType +
                ", level=" + level +
                ", anthorLv=" + anthorLv +
                ", currentLv=" + currentLv +
                ", nextLv=" + nextLv +
                ", anthorCurrentLv=" + anthorCurrentLv +
                ", anthorNextLv=" + anthorNextLv +
                ", artName='" + artName + '\'' +
                ", nickName='" + nickName + '\'' +
                ", signCh='" + signCh + '\'' +
                ", signChLong='" + signChLong + '\'' +
                ", videoUrl='" + videoUrl + '\'' +
                ", artIntroduce='" + artIntroduce + '\'' +
                ", gender=" + gender +
                ", careNum=" + careNum +
                ", isLiving=" + isLiving +
                ", topId=" + topId +
                ", subId=" + subId +
                ", roomId=" + roomId +
                ", roomIdLong=" + roomIdLong +
                '}';
    }
}
