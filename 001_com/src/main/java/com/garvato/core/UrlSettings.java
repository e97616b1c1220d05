/*
 * Holds the app's service endpoint addresses as public static mutable strings and switches them as
 * a set between the Dev, Product and Test environments. At class load every field gets its Product
 * value. The data, idx and navigation URLs take their host from EnvUriSetting.Product, and the
 * rest are written out in full. applyEnvironment picks one of three apply methods by identity
 * comparison; each overwrites most fields in place, then the six URLs concatenated from
 * materialBaseUrl are rebuilt. A string read from a field before a switch is not updated by it.
 * schoolOfficialListUrl, authApplyCapableUrl and agreementListUrl are written by none of the apply
 * methods and keep their declared values in every environment.
 */
package com.garvato.core;

import com.yy.dreamer.EnvUriSetting;

/**
 * 服务类地址集合；
 */
public class UrlSettings {

    /**
     * Declared first because tplListUrl and channelTplUrl below are built from it during static
     * initialization. Java runs static initializers in textual order and rejects a simple-name
     * read of a field declared later, so moving this line below them breaks compilation.
     */
    public static String dataBaseUrl = "https://" + EnvUriSetting.Product.getDataDomain();// 网络数据服务地址

    public static String tplListUrl = dataBaseUrl + "/tpl/list";

    /**
     * Same derivation as tplListUrl: the string is built here and again inside each apply method,
     * and nothing recomputes it from dataBaseUrl by itself.
     */
    public static String channelTplUrl = dataBaseUrl + "/channel/getTpl";

    // 导航配置数据地址
    public static String navsUrl = "https://" + EnvUriSetting.Product.getIdxDomain() + "/" + EnvUriSetting.getUriAppType()
            + "/navs";

    /**
     * In every environment this equals the idx host part used by navsUrl, previewInfoListUrl and
     * the other idx URLs, just without a path. secureDataBaseUrl below is built from the same
     * expression as dataBaseUrl in each apply method, so the two hold the same text.
     */
    public static String secureIdxBaseUrl = "https://" + EnvUriSetting.Product.getIdxDomain();// https idx服务路径

    public static String secureDataBaseUrl = "https://" + EnvUriSetting.Product.getDataDomain();// https 数据服务路径

    /**
     * Uses a literal host rather than an EnvUriSetting domain, so each apply method has to write
     * its own host literal for this field.
     */
    public static String mobile3gBaseUrl = "https://d.3g.app.example";// 3g页路径

    // 预告信息列表拉取
    public static String previewInfoListUrl = "https://" + EnvUriSetting.Product.getIdxDomain()
            + "/previewV2/infoList";
    // 预览数据
    public static String previewV2Url = "https://" + EnvUriSetting.Product.getDataDomain()
            + "/mob/preview/v2/";
    // 主题频道数据
    public static String topicInfoListUrl = "https://" + EnvUriSetting.Product.getIdxDomain() + "/topic/infoList";
    // 主题频道数据拉取
    public static String topicDataUrl = "https://" + EnvUriSetting.Product.getDataDomain() + "/mob/v2/topic/data";
    // 主题频道分享前缀
    public static String topicShareUrl = "https://w.3g.app.example/s/topicv2/share_";

    /**
     * Built on the idx domain, as are previewInfoListUrl, topicInfoListUrl and extendedIconUrl.
     * topicDataUrl, previewV2Url, liveAnchorUrl and playAssembleUrl use the data domain instead. A
     * new sibling must use the same getter here and in all three apply methods.
     */
    public static String resourceBizUrl = "https://" + EnvUriSetting.Product.getIdxDomain() + "/resource/biz";

    /**
     * These two CDN config addresses put a literal host between string pieces instead of reading
     * an EnvUriSetting domain, so only the apply methods move them to another environment's host.
     */
    public static String areaConfigUrl = "https://" + "static.bs2cdn.app.example" + "/config/m/android/area.json";
    public static String idxConfigUrl = "https://" + "static.bs2cdn.app.example" + "/config/m/android/idx.json";


    /** 主播数据 **/
    public static String liveAnchorUrl = "https://" + EnvUriSetting.Product.getDataDomain()
            + "/channel/v2/liveAnchor?";

    /** 聚合数据资源 */
    public static String playAssembleUrl = "https://" + EnvUriSetting.Product.getDataDomain() + "/play/assemble/";
    /** 角标地址 */
    public static String extendedIconUrl = "https://" +EnvUriSetting.Product.getIdxDomain() + "/coping/extendedIcon";


    /**----------------------------- 认证 -----------------------------**/
    /** 学校官方列表 */
    public static String schoolOfficialListUrl = "https://aq.app.example/p/school/officialList.do";
    /** 认证申请资格接口 */
    public static String authApplyCapableUrl = "https://order.app.example/order/mobile/getAuthApplyCapable.action";


    /** 主播信息 */
    public static String anchorInfoUrl = "https://web.app.example/livePlay/anchor-info.html";
    /** 协议列表页 */
    public static String agreementListUrl = "https://s-yijian.static.example/cms/help/agreement-list.html";

    /** 主播热度榜 */
    public static String anchorPopularListUrl = "https://web.app.example/anchor_popular_list_2018/index.html";


    /** tab配置 */
    public static String tabsConfigUrl = "https://data.3g.app.example/mob/tabs";

    /** 关注服务地址 */
    public static String followBaseUrl = "https://follow.app.example";

    /** myue首页*/
    public static String myueIndexUrl = "https://web.app.example/myue/index.html";
    /** 红人主页 */
    public static String celebrityIndexUrl = "https://web.app.example/celebrity/index.html";
    /**
     * 一起看电影
     */
    public static String watchTogetherUrl = "https://w-discovery.app.example/movie/watchTogether";
    /**
     * 电影首页
     */
    public static String movieTabUrl = "https://web.app.example/movietab_sy201901/index.html";

    /** 发现聚合页结构数据 */
    public static String discoveryQueryModuleUrl = "https://w-discovery.app.example/discovery/queryModule";

    /** 新用户主播列表 */
    public static String anchorForNewListUrl = "https://data.3g.app.example/anchorForNew/list";

    /** 声音匹配 */
    public static String voiceMatchBaseUrl = "https://voice-match.app.example";

    /**
     * Base address only. Unlike materialBaseUrl, no field in this class is derived from it, so
     * activityEntranceUrl and the other literals on the same host are set one by one in each apply
     * method.
     */
    public static String rubiksBaseUrl = "https://w-rubiks.app.example";

    /** 活动入口 */
    public static String activityEntranceUrl = "https://w-rubiks.app.example/material/mat_activityEntrance/77";

    /** 语音聊天室列表 */
    public static String voiceChatListUrl = "https://yuyin-api.app.example/livelist/voicechat";

    /** 粉丝绑定 */
    public static String fansBoundUrl = "https://data.3g.app.example/specific/fans/bound";

    /**
     * 发现服务地址
     */
    public static String discoveryBaseUrl = "https://w-discovery.app.example";

    //myue部分
    public static String myueSearchUrl = "https://web.app.example/myue_search/index.html";
    /**
     * Shares its host with myueSearchUrl and myueIndexUrl, but each is a separate literal, so a
     * host change has to be made in all three and in every apply method.
     */
    public static String myueArticleUrl = "https://web.app.example/myue/article.html";

    /**
     * 导航引导数据
     */
    public static String navLeadingIdxUrl = "https://w-rubiks.app.example/nav/leading/idx";

    /**
     * 主播引导模块
     */
    public static String anchorLeadingModuleUrl = "https://anchor-leading.app.example/queryAnchorLeadingModule";

    /**
     * gu页面地址
     */
    public static String guPageUrl = "https://www.app.example/gu/";

    /**
     * 未进频道推荐接口
     */
    public static String noIntoChannelRecommendUrl = "https://data.3g.app.example/noIntoChannel/recommend";

    /**
     * 活动入口(144)
     */
    public static String activityEntrance144Url = "https://w-rubiks.app.example/material/mat_activityEntrance/144";

    /**
     * 关注通知列表
     * */
    public static String followNotificationListUrl = "https://follow.app.example/notification/list";

    /**
     * 房间推送推荐
     * */
    public static String roomPushRecomUrl = "https://data.3g.app.example/room/push/recom";

    /**
     * In Dev this base gets a /test path after the test host, while Test uses the bare test host.
     * A path appended to it therefore yields different full URLs in those two environments.
     */
    public static String tianmuBaseUrl = "https://mob-sv-tianmu.app.example";

    /** 隐私协议接口 */
    public static String privacyAgreementUrl = "https://data.3g.app.example/privacy/agreement";

    /** 企业主变更公告接口 */
    public static String companyChangeNoticeUrl = "https://data.3g.app.example/companyChange/notice";

    /** 企业主变更公告清除接口 */
    public static String companyChangeClearUrl = "https://data.3g.app.example/companyChange/clear";

    /** 直播Tab优选白名单接口 */
    public static String chosenLiveTabWhiteUrl = "https://w-discovery.app.example/chosen/liveTab/white";

    /** 聊天室有效期接口 */
    public static String chatroomInValidPeriodUrl = "https://chatroom-center.app.example/chatroom/inValidPeriod";

    /**
     * 新手引导配置接口
     */
    public static String noviceGuideConfigUrl = "https://guide.app.example/noviceGuide/config";
    /**
     * 引导弹窗信息
     */
    public static String guidePopInfoUrl = "https://guide.app.example/guideV3/popInfo";
    /**
     * 新手引导日志接口
     */
    public static String guideLogSelectUrl = "https://guide.app.example/log/select";

    /**
     * 新人引导关注列表页
     */
    public static String newcomerFollowListUrl = "https://web.app.example/newcomer_guide_sy202004/followList.html";
    /**
     * 新用户引导页
     */
    public static String newUserGuideUrl = "https://web.app.example/newcomer_guide_sy202004/newUser.html";
    /**
     * 新手引导解锁奖励接口
     */
    public static String guideUnlockPrizeUrl = "https://guide.app.example/guideV2/unlockPrize";

    /**
     * 青少年模式
     */
    public static String adolescentBaseUrl = "https://adolescent.app.example";

    /**
     * 曝光上报
     */
    public static String exposureBaseUrl = "https://exposure.app.example";

    /**
     * push recall
     */
    public static String pushRecallUrl = "https://push-agent.app.example/push/recall";

    /**
     * 个人召回信息
     */
    public static String personalRecallUrl = "https://data.3g.app.example/mob/personal/recall";

    /**
     * 弹窗询问接口
     */
    public static String popupAskUrl = "https://my.app.example/popup/ask";

    /**
     * 微信订阅回调
     */
    public static String wxSubscribeCallbackUrl = "https://my.app.example/wx/subscribe/callback";

    /**
     * 微信订阅初始化
     */
    public static String wxSubscribeInitUrl = "https://my.app.example/wx/subscribe/init";

    /**
     * 微信订阅已关注确认
     */
    public static String wxSubscribeHadConfirmUrl = "https://my.app.example/wx/subscribe/had/confirm";

    /**
     * 新手任务入口信息接口
     */
    public static String newUserTaskEntranceUrl = "https://w-new-user-task.app.example/entrance/index/show";

    /**
     * 新手任务 Pop
     */
    public static String newUserTaskCashPopUrl = "https://w-new-user-task.app.example/task/cash/getPopUp";

    /**
     * 频道召回
     */
    public static String pushChannelRecallUrl = "https://push-agent.app.example/push/channelRecall";

    /**
     * 二楼物料地址
     */
    public static String materialSecondLayerUrl = "https://w-rubiks.app.example/material/mat_secondLayer/222";

    /**
     * 数据上传接口
     */
    public static String uploadDataSendUrl = "https://w-uploaddata.app.example/upload/send";

    /**
     * 资源物料库base
     */
    public static String materialBaseUrl = "https://w-material.app.example";

    /**
     * 获取最近访问banner
     */
    public static String lastlyVisitBannerUrl = materialBaseUrl + "/material/mobCenter/lastlyVisitBanner";

    /**
     * 频道banner
     */
    public static String channelBannerUrl = materialBaseUrl + "/material/mobCenter/channelBanner";

    /**
     * 个人中心商店Banner
     */
    public static String storeBannerUrl = materialBaseUrl + "/material/mobCenter/storeBanner";

    /** 搜索部分资源接口请求 */
    public static String searchResUrl = materialBaseUrl + "/material/search/searchRes";

    /**
     * The six material fields are built from materialBaseUrl at class load: this one, the four
     * above, and fastLoginCfgUrl. After a switch, refreshMaterialUrls rebuilds them. A new field
     * derived from materialBaseUrl needs a matching line there too, or it stays on the Product
     * host.
     */
    public static String searchBannerUrl = materialBaseUrl + "/material/search/searchBanner";

    /**
     * 高亮展示信息接口
     */
    public static String highlightInfoUrl = "https://highlight-show.app.example/highlight/queryHighlightInfo";

    public static String randomRoomUrl = "https://chatroom-center.app.example//chatroom/randomRoom";
    /** 红包雨配置 */
    public static String redEnvelopeRainConfigsUrl = "https://red-envelope-rain.app.example/redEnvelopeRain/configs";

    /** 召集频道列表 */
    public static String callUpChannelsUrl = "https://callup.app.example/user/callUpChannels";

    /** 用户配置保存 */
    public static String userConfigSaveUrl = "https://callup.app.example/userConfig/save";
    /** 用户配置拉取 */
    public static String userConfigGetUrl = "https://callup.app.example/userConfig/get";

    /** 组队卡片服务地址 */
    private static String gangUpCardBaseUrl = "https://gangupcard.app.example";

    /**
     * 开关配置接口
     */
    public static String switchInfoUrl = "https://data.3g.app.example/switch/info?typeKey=piece&os=android";

    /** 隐私安全协议 */
    public static String policySecurityUrl = "https://web.app.example/policy_security_sy201911/bd.html";

    /**
     * 快速登录返回配置
     */
    public static String fastLoginCfgUrl = materialBaseUrl + "/material/fastLogin/fastLoginCfg";


    /**
     * Chooses the apply method with == against the three EnvUriSetting constants, so exactly one
     * branch runs at most. For null or any other value no branch matches, and the only effect is
     * refreshMaterialUrls rebuilding from the current materialBaseUrl. Null throws nothing here
     * because == does not dereference.
     */
    public static void applyEnvironment(EnvUriSetting setting) {
        if (setting == EnvUriSetting.Dev) {
            applyDevUrls();
        } else if (setting == EnvUriSetting.Product) {
            // Re-applies the Product values. Calling applyEnvironment with Product after a Test
            // switch restores the load-time addresses, apart from the two http fields noted in
            // applyProductUrls.
            applyProductUrls();
        } else if (setting == EnvUriSetting.Test) {
            applyTestUrls();
        }
        refreshMaterialUrls();
    }

    // 物料地址依赖 materialBaseUrl，切换环境后重新拼接
    private static void refreshMaterialUrls() {
        // Each line repeats the exact suffix used by the matching field initializer, so both
        // copies must change together. The method's only input is materialBaseUrl as it stands
        // when called.
        lastlyVisitBannerUrl = materialBaseUrl + "/material/mobCenter/lastlyVisitBanner";
        channelBannerUrl = materialBaseUrl + "/material/mobCenter/channelBanner";
        storeBannerUrl = materialBaseUrl + "/material/mobCenter/storeBanner";
        searchResUrl = materialBaseUrl + "/material/search/searchRes";
        searchBannerUrl = materialBaseUrl + "/material/search/searchBanner";
        fastLoginCfgUrl = materialBaseUrl + "/material/fastLogin/fastLoginCfg";
    }

    /**
     * Public and callable on its own, but it does not rebuild the material URLs. Called directly
     * instead of through applyEnvironment, the six fields derived from materialBaseUrl keep the
     * host from before the call.
     */
    public static void applyDevUrls() {
        // Assigned first because tplListUrl and channelTplUrl further down concatenate this new
        // value. Moving those two above this line would build them from the previous environment's
        // domain.
        dataBaseUrl = "https://" + EnvUriSetting.Dev.getDataDomain();// 网络数据服务地址
        // getUriAppType is read at the moment this runs, so the path segment before /navs reflects
        // the app type at the time of the switch. Nothing here recomputes it later.
        navsUrl = "https://" + EnvUriSetting.Dev.getIdxDomain() + "/" + EnvUriSetting.getUriAppType()
                + "/navs";
        secureIdxBaseUrl = "https://" + EnvUriSetting.Dev.getIdxDomain();// https idx服务路径
        secureDataBaseUrl = "https://" + EnvUriSetting.Dev.getDataDomain();// https 数据服务路径
        mobile3gBaseUrl = "https://ddev.3g.app.example";// 3g页路径
        previewInfoListUrl = "https://"
                + EnvUriSetting.Dev.getIdxDomain()
                + "/previewV2/infoList";
        previewV2Url = "https://" + EnvUriSetting.Dev.getDataDomain() + "/mob/preview/v2/";
        topicInfoListUrl = "https://" + EnvUriSetting.Dev.getIdxDomain() + "/topic/infoList";
        topicDataUrl = "https://" + EnvUriSetting.Dev.getDataDomain() + "/mob/v2/topic/data";
        topicShareUrl = "https://wdev.3g.app.example/s/topicv2/share_";
        resourceBizUrl = "https://" + EnvUriSetting.Dev.getIdxDomain() + "/resource/biz";
        // The Dev CDN host differs from both the Product and the Test one; only the host changes,
        // and the /config/m/android/ path stays the same.
        areaConfigUrl = "https://" + "resdev.3g.app.example" + "/config/m/android/area.json";
        idxConfigUrl = "https://" + "resdev.3g.app.example" + "/config/m/android/idx.json";
        /** 主播数据 */
        liveAnchorUrl = "https://" + EnvUriSetting.Dev.getDataDomain()
                + "/channel/v2/liveAnchor?";
        /** 角标地址 */
        extendedIconUrl = "https://" +EnvUriSetting.Dev.getIdxDomain() + "/coping/extendedIcon";
        /** 聚合数据资源 */
        playAssembleUrl = "https://" + EnvUriSetting.Dev.getDataDomain() + "/play/assemble/";

        /** 主播信息 */
        anchorInfoUrl = "https://webdev.app.example/livePlay/anchor-info.html";

        //主播热度榜
        anchorPopularListUrl = "https://webtest.app.example/anchor_popular_list_2018/index.html";

        //tab配置
        tabsConfigUrl = "https://datatest.3g.app.example/mob/tabs";

        //关注相关
        followBaseUrl = "https://followtest.app.example";

        //myue首页
        myueIndexUrl = "https://webtest.app.example/myue/index.html";
        //红人首页
        celebrityIndexUrl = "https://webtest.app.example/celebrity/index.html";
        //一起看电影
        watchTogetherUrl = "https://w-discovery.app.example/movie/watchTogether";
        //电影首页
        movieTabUrl = "https://webtest.app.example/movietab_sy201901/index.html";

        // Dev writes the same address here as Product does, and does the same for
        // watchTogetherUrl, rubiksBaseUrl, activityEntranceUrl, fansBoundUrl and roomPushRecomUrl.
        // Only applyTestUrls moves these fields to test hosts.
        discoveryQueryModuleUrl = "https://w-discovery.app.example/discovery/queryModule";

        tplListUrl = dataBaseUrl + "/tpl/list";

        channelTplUrl = dataBaseUrl + "/channel/getTpl";

        // Uses plain http, as voiceMatchBaseUrl does below. Every apply method writes these two
        // fields with http while their declared initializers use https, so after any switch their
        // scheme differs from the load-time value.
        anchorForNewListUrl = "http://datatest.3g.app.example/anchorForNew/list";
        //声音匹配
        voiceMatchBaseUrl = "http://voice-matchtest.app.example";

        rubiksBaseUrl = "https://w-rubiks.app.example";
        //活动入口
        activityEntranceUrl = "https://w-rubiks.app.example/material/mat_activityEntrance/77";
        //语音聊天室列表
        voiceChatListUrl = "https://yuyin-api-test.app.example/livelist/voicechat";
        //粉丝绑定
        fansBoundUrl = "https://data.3g.app.example/specific/fans/bound";
        //新的发现聚合页
        discoveryBaseUrl = "https://wtest-discovery.app.example";

        myueSearchUrl = "https://webtest.app.example/myue_search/index.html";

        myueArticleUrl = "https://webtest.app.example/myue/article.html";

        // Dev puts this field, activityEntrance144Url and materialSecondLayerUrl on the test
        // rubiks host. rubiksBaseUrl and activityEntranceUrl above stay on the production host.
        navLeadingIdxUrl = "https://wtest-rubiks.app.example/nav/leading/idx";

        anchorLeadingModuleUrl = "https://test-anchor-leading.app.example/queryAnchorLeadingModule";

        noIntoChannelRecommendUrl = "https://datatest.3g.app.example/noIntoChannel/recommend";

        activityEntrance144Url = "https://wtest-rubiks.app.example/material/mat_activityEntrance/144";

        // Identical in all three apply methods and in the initializer, so switching environments
        // does not change this address.
        guPageUrl = "https://www.app.example/gu/";

        followNotificationListUrl = "https://followtest.app.example/notification/list";

        roomPushRecomUrl = "https://data.3g.app.example/room/push/recom";

        tianmuBaseUrl = "https://mob-sv-tianmu-test.app.example/test";

        privacyAgreementUrl = "https://datatest.3g.app.example/privacy/agreement";

        companyChangeNoticeUrl = "https://datatest.3g.app.example/companyChange/notice";

        companyChangeClearUrl = "https://datatest.3g.app.example/companyChange/clear";

        chosenLiveTabWhiteUrl = "https://wtest-discovery.app.example/chosen/liveTab/white";

        chatroomInValidPeriodUrl = "https://test-chatroom-center.app.example/chatroom/inValidPeriod";

        noviceGuideConfigUrl = "https://test-guide.app.example/noviceGuide/config";

        guidePopInfoUrl = "https://test-guide.app.example/guideV3/popInfo";

        guideLogSelectUrl = "https://test-guide.app.example/log/select";

        // Dev keeps the production pages for this field and newUserGuideUrl, whereas Test moves
        // both to the webtest host.
        newcomerFollowListUrl = "https://web.app.example/newcomer_guide_sy202004/followList.html";

        newUserGuideUrl = "https://web.app.example/newcomer_guide_sy202004/newUser.html";

        guideUnlockPrizeUrl = "https://test-guide.app.example/guideV2/unlockPrize";

        adolescentBaseUrl = "https://test-adolescent.app.example";

        exposureBaseUrl = "https://test-exposure.app.example";

        pushRecallUrl = "https://push-agent-test.app.example/push/recall";

        personalRecallUrl = "https://datatest.3g.app.example/mob/personal/recall";

        /** 弹窗询问接口 */
        popupAskUrl = "https://my-test.app.example//popup/ask";

        wxSubscribeCallbackUrl = "https://my-test.app.example/wx/subscribe/callback";

        wxSubscribeInitUrl = "https://my-test.app.example/wx/subscribe/init";

        // Stays on the production host in Dev even though the two wxSubscribe URLs above move to
        // the test host. Test moves all three.
        wxSubscribeHadConfirmUrl = "https://my.app.example/wx/subscribe/had/confirm";

        newUserTaskEntranceUrl = "https://wtest-new-user-task.app.example/entrance/index/show";

        newUserTaskCashPopUrl = "https://wtest-new-user-task.app.example/task/cash/getPopUp";

        pushChannelRecallUrl = "https://push-agent-test.app.example/push/channelRecall";

        materialSecondLayerUrl = "https://wtest-rubiks.app.example/material/mat_secondLayer/222";

        uploadDataSendUrl = "https://wtest-uploaddata.app.example/upload/send";
        //新的资源物料库
        materialBaseUrl = "https://wtest-material.app.example";

        highlightInfoUrl = "https://test-highlight-show.app.example/highlight/queryHighlightInfo";

        randomRoomUrl = "https://test-chatroom-center.app.example//chatroom/randomRoom";

        redEnvelopeRainConfigsUrl = "https://test-red-envelope-rain.app.example/redEnvelopeRain/configs";

        callUpChannelsUrl = "https://test-callup.app.example/user/callUpChannels";

        userConfigSaveUrl = "https://test-callup.app.example/userConfig/save";

        userConfigGetUrl = "https://test-callup.app.example/userConfig/get";

        // Writes the same value as the initializer and applyProductUrls. The field is private, so
        // any read or write of it happens inside this class.
        gangUpCardBaseUrl ="https://gangupcard.app.example";

        // The value already carries a query string, so further parameters must be joined with &
        // rather than a second ?.
        switchInfoUrl = "https://datatest.3g.app.example/switch/info?typeKey=piece&os=android";

        // Last assignment in Dev. fastLoginCfgUrl and the other material URLs are not set here;
        // applyEnvironment rebuilds them afterwards through refreshMaterialUrls.
        policySecurityUrl = "https://webtest.app.example/policy_security_sy201911/bd.html";
    }



    /**
     * Writes the Product addresses, which match the field initializers except for
     * anchorForNewListUrl and voiceMatchBaseUrl. This lets a process switched to Dev or Test
     * return without reloading the class, as long as the material URLs are then rebuilt the way
     * applyEnvironment does.
     */
    public static void applyProductUrls() {
        dataBaseUrl = "https://" + EnvUriSetting.Product.getDataDomain(); // 网络数据服务地址
        // The path segment comes from EnvUriSetting.getUriAppType, not from the Product constant,
        // and is read at call time just as in the Dev method.
        navsUrl = "https://" + EnvUriSetting.Product.getIdxDomain() + "/" + EnvUriSetting.getUriAppType()
                + "/navs"; // 导航配置数据地址
        secureIdxBaseUrl = "https://" + EnvUriSetting.Product.getIdxDomain(); // https idx服务路径
        secureDataBaseUrl = "https://" + EnvUriSetting.Product.getDataDomain(); // https 数据服务路径
        mobile3gBaseUrl = "https://d.3g.app.example";// 3g页路径
        previewInfoListUrl = "https://" + EnvUriSetting.Product.getIdxDomain() + "/previewV2/infoList";
        previewV2Url = "https://" + EnvUriSetting.Product.getDataDomain() + "/mob/preview/v2/";
        topicInfoListUrl = "https://" + EnvUriSetting.Product.getIdxDomain() + "/topic/infoList";
        topicDataUrl = "https://" + EnvUriSetting.Product.getDataDomain() + "/mob/v2/topic/data";
        topicShareUrl = "https://w.3g.app.example/s/topicv2/share_";

        resourceBizUrl = "https://" + EnvUriSetting.Product.getIdxDomain() + "/resource/biz";

        areaConfigUrl = "https://" + "static.bs2cdn.app.example" + "/config/m/android/area.json";

        idxConfigUrl = "https://" + "static.bs2cdn.app.example" + "/config/m/android/idx.json";
        // 主播数据
        liveAnchorUrl = "https://" + EnvUriSetting.Product.getDataDomain() + "/channel/v2/liveAnchor?";

        extendedIconUrl = "https://" + EnvUriSetting.Product.getIdxDomain() + "/coping/extendedIcon";

        playAssembleUrl = "https://" + EnvUriSetting.Product.getDataDomain() + "/play/assemble/";

        anchorInfoUrl = "https://web.app.example/livePlay/anchor-info.html";

        anchorPopularListUrl = "https://web.app.example/anchor_popular_list_2018/index.html";

        tabsConfigUrl = "https://data.3g.app.example/mob/tabs";

        followBaseUrl = "https://follow.app.example";

        myueIndexUrl = "https://web.app.example/myue/index.html";

        celebrityIndexUrl = "https://web.app.example/celebrity/index.html";

        watchTogetherUrl = "https://w-discovery.app.example/movie/watchTogether";

        movieTabUrl = "https://web.app.example/movietab_sy201901/index.html";

        discoveryQueryModuleUrl = "https://w-discovery.app.example/discovery/queryModule";

        // dataBaseUrl was reassigned at the start of this method, so this yields the Product data
        // domain followed by /tpl/list, the same text the initializer produced at class load.
        tplListUrl = dataBaseUrl + "/tpl/list";

        channelTplUrl = dataBaseUrl + "/channel/getTpl";

        // Scheme is http here against https in the initializer, and voiceMatchBaseUrl below has
        // the same difference. A Product switch therefore changes both fields from their
        // class-load values.
        anchorForNewListUrl = "http://data.3g.app.example/anchorForNew/list";

        voiceMatchBaseUrl ="http://voice-match.app.example";

        rubiksBaseUrl = "https://w-rubiks.app.example";

        activityEntranceUrl = "https://w-rubiks.app.example/material/mat_activityEntrance/77";

        voiceChatListUrl = "https://yuyin-api.app.example/livelist/voicechat";

        fansBoundUrl = "https://data.3g.app.example/specific/fans/bound";

        discoveryBaseUrl = "https://w-discovery.app.example";

        myueSearchUrl = "https://web.app.example/myue_search/index.html";

        myueArticleUrl = "https://web.app.example/myue/article.html";

        navLeadingIdxUrl = "https://w-rubiks.app.example/nav/leading/idx";

        anchorLeadingModuleUrl = "https://anchor-leading.app.example/queryAnchorLeadingModule";

        guPageUrl = "https://www.app.example/gu/";

        noIntoChannelRecommendUrl = "https://data.3g.app.example/noIntoChannel/recommend";

        activityEntrance144Url = "https://w-rubiks.app.example/material/mat_activityEntrance/144";

        followNotificationListUrl = "https://follow.app.example/notification/list";

        roomPushRecomUrl = "https://data.3g.app.example/room/push/recom";

        // Bare host with no path, matching the initializer. The Dev value of this field is the one
        // that carries an extra path.
        tianmuBaseUrl = "https://mob-sv-tianmu.app.example";

        privacyAgreementUrl = "https://data.3g.app.example/privacy/agreement";

        companyChangeNoticeUrl = "https://data.3g.app.example/companyChange/notice";

        companyChangeClearUrl = "https://data.3g.app.example/companyChange/clear";

        chosenLiveTabWhiteUrl = "https://w-discovery.app.example/chosen/liveTab/white";

        chatroomInValidPeriodUrl = "https://chatroom-center.app.example/chatroom/inValidPeriod";

        noviceGuideConfigUrl = "https://guide.app.example/noviceGuide/config";

        guidePopInfoUrl = "https://guide.app.example/guideV3/popInfo";

        guideLogSelectUrl = "https://guide.app.example/log/select";

        newcomerFollowListUrl = "https://web.app.example/newcomer_guide_sy202004/followList.html";

        newUserGuideUrl = "https://web.app.example/newcomer_guide_sy202004/newUser.html";

        guideUnlockPrizeUrl = "https://guide.app.example/guideV2/unlockPrize";

        adolescentBaseUrl = "https://adolescent.app.example";

        exposureBaseUrl = "https://exposure.app.example";

        pushRecallUrl = "https://push-agent.app.example/push/recall";

        personalRecallUrl = "https://data.3g.app.example/mob/personal/recall";

        /** 弹窗询问接口 */
        popupAskUrl = "https://my.app.example/popup/ask";

        wxSubscribeCallbackUrl = "https://my.app.example/wx/subscribe/callback";

        wxSubscribeInitUrl = "https://my.app.example/wx/subscribe/init";

        wxSubscribeHadConfirmUrl = "https://my.app.example/wx/subscribe/had/confirm";

        newUserTaskEntranceUrl = "https://w-new-user-task.app.example/entrance/index/show";

        newUserTaskCashPopUrl = "https://w-new-user-task.app.example/task/cash/getPopUp";

        pushChannelRecallUrl = "https://push-agent.app.example/push/channelRecall";

        materialSecondLayerUrl = "https://w-rubiks.app.example/material/mat_secondLayer/222";

        uploadDataSendUrl = "https://w-uploaddata.app.example/upload/send";
        // 新的资源物料库
        materialBaseUrl = "https://w-material.app.example";

        highlightInfoUrl = "https://highlight-show.app.example/highlight/queryHighlightInfo";

        randomRoomUrl = "https://chatroom-center.app.example//chatroom/randomRoom";

        redEnvelopeRainConfigsUrl = "https://red-envelope-rain.app.example/redEnvelopeRain/configs";

        callUpChannelsUrl = "https://callup.app.example/user/callUpChannels";

        userConfigSaveUrl = "https://callup.app.example/userConfig/save";

        userConfigGetUrl = "https://callup.app.example/userConfig/get";

        // Same value as the initializer and the Dev assignment; applyTestUrls is the only method
        // that gives this field a different host.
        gangUpCardBaseUrl ="https://gangupcard.app.example";

        switchInfoUrl = "https://data.3g.app.example/switch/info?typeKey=piece&os=android";

        // Ends the Product assignments. As in the other two methods, materialBaseUrl is written
        // above, but its six derived URLs are left to refreshMaterialUrls.
        policySecurityUrl = "https://web.app.example/policy_security_sy201911/bd.html";
    }


    /**
     * Assigns navsUrl before dataBaseUrl, unlike the other two methods. That order is harmless
     * because neither reads the other, but dataBaseUrl must still come before tplListUrl and
     * channelTplUrl further down.
     */
    public static void applyTestUrls() {
        navsUrl = "https://" + EnvUriSetting.Test.getIdxDomain() + "/" + EnvUriSetting.getUriAppType() + "/navs";
        dataBaseUrl = "https://" + EnvUriSetting.Test.getDataDomain();// 网络数据服务地址
        secureIdxBaseUrl = "https://" + EnvUriSetting.Test.getIdxDomain();// https idx服务路径
        secureDataBaseUrl = "https://" + EnvUriSetting.Test.getDataDomain();// https 数据服务路径
        mobile3gBaseUrl = "https://dtest.3g.app.example";// 3g页路径
        previewInfoListUrl = "https://" + EnvUriSetting.Test.getIdxDomain() + "/previewV2/infoList";
        previewV2Url = "https://" + EnvUriSetting.Test.getDataDomain() + "/mob/preview/v2/";
        topicInfoListUrl = "https://" + EnvUriSetting.Test.getIdxDomain() + "/topic/infoList";
        topicDataUrl = "https://" + EnvUriSetting.Test.getDataDomain() + "/mob/v2/topic/data";
        topicShareUrl = "https://wtest.3g.app.example/s/topicv2/share_";
        // Still on the idx domain, now the Test one. The idx/data split set up in the declarations
        // holds in this method too.
        resourceBizUrl = "https://" + EnvUriSetting.Test.getIdxDomain() + "/resource/biz";
        // 区域配置

        areaConfigUrl = "https://" + "statictest.bs2cdn.app.example" + "/config/m/android/area.json";

        // Both CDN config files move to the statictest host; the path after the host is the same
        // in all three environments.
        idxConfigUrl = "https://" + "statictest.bs2cdn.app.example" + "/config/m/android/idx.json";
        // 主播数据
        liveAnchorUrl = "https://" + EnvUriSetting.Test.getDataDomain() + "/channel/v2/liveAnchor?";
        // 角标地址
        extendedIconUrl = "https://" +EnvUriSetting.Test.getIdxDomain() + "/coping/extendedIcon";
        // 聚合数据资源
        playAssembleUrl = "https://" + EnvUriSetting.Test.getDataDomain() + "/play/assemble/";
        // 主播信息
        anchorInfoUrl = "https://webtest.app.example/livePlay/anchor-info.html";
        // 主播热度榜
        anchorPopularListUrl = "https://webtest.app.example/anchor_popular_list_2018/index.html";

        tabsConfigUrl = "https://datatest.3g.app.example/mob/tabs";

        followBaseUrl = "https://followtest.app.example";

        myueIndexUrl = "https://webtest.app.example/myue/index.html";

        celebrityIndexUrl = "https://webtest.app.example/celebrity/index.html";

        watchTogetherUrl = "https://wtest-discovery.app.example/movie/watchTogether";

        movieTabUrl = "https://webtest.app.example/movietab_sy201901/index.html";

        discoveryQueryModuleUrl = "https://wtest-discovery.app.example/discovery/queryModule";

        tplListUrl = dataBaseUrl + "/tpl/list";

        channelTplUrl = dataBaseUrl + "/channel/getTpl";

        anchorForNewListUrl = "http://datatest.3g.app.example/anchorForNew/list";

        voiceMatchBaseUrl = "http://voice-matchtest.app.example";

        // In Test, rubiksBaseUrl moves to the test host together with activityEntranceUrl,
        // navLeadingIdxUrl, activityEntrance144Url and materialSecondLayerUrl, so every rubiks
        // field shares one host here.
        rubiksBaseUrl = "https://wtest-rubiks.app.example";

        activityEntranceUrl = "https://wtest-rubiks.app.example/material/mat_activityEntrance/77";

        voiceChatListUrl = "https://yuyin-api-test.app.example/livelist/voicechat";

        fansBoundUrl = "https://datatest.3g.app.example/specific/fans/bound";

        discoveryBaseUrl = "https://wtest-discovery.app.example";

        myueSearchUrl = "https://webtest.app.example/myue_search/index.html";

        myueArticleUrl = "https://webtest.app.example/myue/article.html";

        navLeadingIdxUrl = "https://wtest-rubiks.app.example/nav/leading/idx";

        anchorLeadingModuleUrl = "https://test-anchor-leading.app.example/queryAnchorLeadingModule";

        noIntoChannelRecommendUrl = "https://datatest.3g.app.example/noIntoChannel/recommend";

        activityEntrance144Url = "https://wtest-rubiks.app.example/material/mat_activityEntrance/144";

        guPageUrl = "https://www.app.example/gu/";

        followNotificationListUrl = "https://followtest.app.example/notification/list";

        roomPushRecomUrl = "https://datatest.3g.app.example/room/push/recom";

        // Bare test host, without the /test path that applyDevUrls appends to the same host.
        tianmuBaseUrl = "https://mob-sv-tianmu-test.app.example";

        privacyAgreementUrl = "https://datatest.3g.app.example/privacy/agreement";

        companyChangeNoticeUrl = "https://datatest.3g.app.example/companyChange/notice";

        companyChangeClearUrl = "https://datatest.3g.app.example/companyChange/clear";

        chosenLiveTabWhiteUrl = "https://wtest-discovery.app.example/chosen/liveTab/white";

        chatroomInValidPeriodUrl = "https://test-chatroom-center.app.example/chatroom/inValidPeriod";

        noviceGuideConfigUrl = "https://test-guide.app.example/noviceGuide/config";

        guidePopInfoUrl = "https://test-guide.app.example/guideV3/popInfo";

        guideLogSelectUrl = "https://test-guide.app.example/log/select";

        newcomerFollowListUrl = "https://webtest.app.example/newcomer_guide_sy202004/followList.html";

        newUserGuideUrl = "https://webtest.app.example/newcomer_guide_sy202004/newUser.html";

        guideUnlockPrizeUrl = "https://test-guide.app.example/guideV2/unlockPrize";

        adolescentBaseUrl = "https://test-adolescent.app.example";

        exposureBaseUrl = "https://test-exposure.app.example";

        pushRecallUrl = "https://push-agent-test.app.example/push/recall";

        personalRecallUrl = "https://datatest.3g.app.example/mob/personal/recall";

        popupAskUrl = "https://my-test.app.example/popup/ask";

        wxSubscribeCallbackUrl = "https://my-test.app.example/wx/subscribe/callback";

        wxSubscribeInitUrl = "https://my-test.app.example/wx/subscribe/init";

        // Here all three wxSubscribe URLs sit on the test host, unlike Dev where the confirm URL
        // stays on production.
        wxSubscribeHadConfirmUrl = "https://my-test.app.example/wx/subscribe/had/confirm";

        newUserTaskEntranceUrl = "https://wtest-new-user-task.app.example/entrance/index/show";

        newUserTaskCashPopUrl = "https://wtest-new-user-task.app.example/task/cash/getPopUp";

        pushChannelRecallUrl = "https://push-agent-test.app.example/push/channelRecall";

        materialSecondLayerUrl = "https://wtest-rubiks.app.example/material/mat_secondLayer/222";

        uploadDataSendUrl = "https://wtest-uploaddata.app.example/upload/send";
        // 新的资源物料库
        materialBaseUrl = "https://wtest-material.app.example";

        highlightInfoUrl = "https://test-highlight-show.app.example/highlight/queryHighlightInfo";

        randomRoomUrl = "https://test-chatroom-center.app.example//chatroom/randomRoom";

        redEnvelopeRainConfigsUrl = "https://test-red-envelope-rain.app.example/redEnvelopeRain/configs";

        callUpChannelsUrl = "https://test-callup.app.example/user/callUpChannels";

        userConfigSaveUrl = "https://test-callup.app.example/userConfig/save";

        userConfigGetUrl = "https://test-callup.app.example/userConfig/get";

        // The only apply method that moves gangUpCardBaseUrl to a different host.
        gangUpCardBaseUrl ="https://test-gangupcard.app.example";

        switchInfoUrl = "https://datatest.3g.app.example/switch/info?typeKey=piece&os=android";

        // Final Test assignment. The method returns with materialBaseUrl on the test host while
        // the derived material URLs still hold their earlier host until refreshMaterialUrls runs.
        policySecurityUrl = "https://webtest.app.example/policy_security_sy201911/bd.html";
    }
}
