/*
 * Holds numeric and string constants for live navigation, plus static helpers that turn a
 * navigation item and its sub item into request URLs. getServerUrl picks a base address from the
 * sub item's serv code. buildNavUrl and buildModuleUrl then append the app type from EnvUriSetting
 * and the parent and child biz segments, while buildTagUrl always starts from the secure data
 * base. The other helpers share no state and only classify inputs: isNearbyNav checks biz values,
 * isSupportedType and isSpecialType test fixed type codes, and isUnexpectedErrorCode splits codes
 * into a listed set and the rest, logging each.
 */
package com.garvato.core;

import com.yy.dreamer.EnvUriSetting;
import com.yy.mobile.util.FP;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.live.livedata.ILivingCoreConstant;
import com.garvato.core.live.livenav.LiveNavInfo;
import com.garvato.core.live.livenav.SubLiveNavItem;

public class LivingCoreConstant implements ILivingCoreConstant {
    public static final int navTypeOne = 1;
    public static final int navTypeTwo = 2;
    public static final int navTypeThree = 3;
    public static final int navTypeFour = 4;
    public static final int navTypeSix = 6;
    public static final int navTypeSeven = 7;
    public static final int maxPageCount = 10000;
    public static final String indexQueryKey = "idx";
    public static final String indexParamName = "idx";
    public static final String subKey = "sub";
    public static final String moreFragmentTag = "fragment_tag_more";
    public static final String labelFragmentTag = "fragment_tag_label";
    public static final String discoverBiz = "discover";
    public static final String discover2Biz = "discover2";
    public static final String nearBiz = "near";
    public static final String nearDisplayName = "附近";
    public static final String danceBiz = "dance";
    public static final String danceCityBiz = "dance_city";
    public static final int liveTypeEight = 8;
    public static final int liveTypeTwo = 2;
    public static final String allValue = "All";
    public static final String valueOneString = "1";
    public static final String valueTwoString = "2";
    public static final int invalidValue = -100;
    public static final int thousand = 1000;


    /**
     * Returns an empty string when either argument is null. Otherwise, for serv 2, parent biz
     * index and sub biz hot, the result is the secure data base URL followed by /<app
     * type>/nav/index/hot.
     */
    public static String buildNavUrl(LiveNavInfo navInfo, SubLiveNavItem subNavItem) {
        String url = "";
        if (navInfo != null && subNavItem != null) {
            String parentBiz = navInfo.biz;
            url = getServerUrl(subNavItem.serv)
                    + "/" + EnvUriSetting.getUriAppType() + "/nav"
                    + "/" + parentBiz
                    + "/" + subNavItem.biz;
        }
        return url;
    }

    /**
     * Follows the same null rule as buildNavUrl, but the path uses /module and adds id as a path
     * segment, while page goes in a query parameter; for example, id 5 and page 2 end in
     * /5?page=2.
     */
    public static String buildModuleUrl(LiveNavInfo navInfo, SubLiveNavItem subNavItem, int id, int page) {
        String url = "";
        if (navInfo != null && subNavItem != null) {
            url = getServerUrl(subNavItem.serv)
                    + "/" + EnvUriSetting.getUriAppType() + "/module"
                    + "/" + navInfo.biz
                    + "/" + subNavItem.biz
                    + "/" + id
                    + "?page=" + page;
        }
        return url;
    }

    /**
     * There is no null check, so a null tagId is concatenated as the text null. Unlike
     * buildModuleUrl, page is a path segment here, not a query parameter.
     */
    public static String buildTagUrl(String tagId, int page) {
        String url = UrlSettings.secureDataBaseUrl
                + "/" + EnvUriSetting.getUriAppType() + "/tag"
                + "/" + tagId
                + "/" + page;

        return url;
    }

    /**
     * Codes 3 and 4 return the same base. Code 5 and any unlisted code fall through to the secure
     * data base, so an unknown serv still yields a URL.
     */
    public static String getServerUrl(int serv) {
        switch (serv) {
            case navTypeOne:
                return UrlSettings.secureIdxBaseUrl;
            case navTypeTwo:
                return UrlSettings.secureDataBaseUrl;
            case navTypeThree:
                return UrlSettings.mobile3gBaseUrl;
            case navTypeFour:
                return UrlSettings.mobile3gBaseUrl;
            case navTypeSix:
                return UrlSettings.followBaseUrl;
            case navTypeSeven:
                return UrlSettings.discoveryBaseUrl;
            default:
                return UrlSettings.secureDataBaseUrl;
        }
    }

    /**
     * Returns false only for the seven listed codes, each logged as err code; every other value
     * returns true and is logged as default. Logging happens only while MLog.isLoggable() is true.
     */
    @Deprecated
    public static boolean isUnexpectedErrorCode(int code) {
        boolean isErroCode = true;
        switch (code) {
            case 0:
            case 167:
            case 505:
            case 62:
            case 63:
            case 67:
            case 68:
                isErroCode = false;
                if (MLog.isLoggable()) {
                    MLog.info("BDLocation", "err code : " + code);
                }
                break;
            default:
                isErroCode = true;
                if (MLog.isLoggable()) {
                    MLog.info("BDLocation", "default : " + code);
                }
        }

        return isErroCode;
    }


    /**
     * The checks run in order. A parent biz of near wins outright. If FP.empty reports that the
     * parent has no sub navs, only the parent biz values discover and discover2 count, and the sub
     * item's biz is never examined. Otherwise the sub item must have biz near. Null arguments
     * return false.
     */
    public static boolean isNearbyNav(LiveNavInfo navInfo, SubLiveNavItem subNavItem) {
        if (navInfo != null && subNavItem != null) {
            if ("near".equals(navInfo.biz)) {
                return true;
            } else if (FP.empty(navInfo.navs)) {
                if ("discover".equals(navInfo.biz) || "discover2".equals(navInfo.biz))
                    return true;
            } else if ("near".equals(subNavItem.biz)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts exactly nine codes; the codes accepted by isSpecialType below are all contained in
     * this set.
     */
    public static boolean isSupportedType(int type){
        return type == 1
            || type == 2
            || type == 3
            || type == 4
            || type == 6
            || type == 21
            || type == 2028
            || type == 8
            || type == 9;
    }

    public static boolean isSpecialType(int type) {
        return type==1 || type == 4 || type == 8;
    }
}
