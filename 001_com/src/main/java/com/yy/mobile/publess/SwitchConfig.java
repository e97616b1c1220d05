/*
 * Holds twenty-eight boolean feature switches as public fields that are read and written directly,
 * covering channel behavior, the Me tab, image loading, RN pages, IM and chat. Ten flags start
 * true; the other eighteen take Java's default of false, so a new instance has each of those off
 * until something sets it. toString prints all twenty-eight in declaration order.
 */
package com.yy.mobile.publess;

import com.yy.mobile.util.DontProguardClass;

@DontProguardClass
public class SwitchConfig {
    /**
     * A default of true means the feature stays on even when nothing overwrites this object.
     */
    public boolean isChannelMergeMsgEnable = true;
    /**
     * Flags without an initializer, like this one, read false on a new instance.
     */
    public boolean isFamilyEntranceEnable;
    public boolean isChannelSendGiftEnable;
    public boolean isMeTabMoneyWithdrawEntranceEnable;
    public boolean isMeTabGiftRecordEntranceEnable;
    public boolean isOpenSlideChannelPreview = true;
    public boolean isSimulatorGlideIgnoreCertificate;
    public boolean isMiniGamePageGotoMyRoomEnable = true;
    public boolean isChangeRoomTagEnable;
    /**
     * classVerifyOpt and classVerifyOptUseKoom are separate fields; nothing in this class ties the
     * second to the first.
     */
    public boolean classVerifyOpt;
    public boolean classVerifyOptUseKoom;
    public boolean reUseRNEngine;
    public boolean isUseGlideWebImage;
    public boolean isOpenBigGodSys;
    /**
     * One of the few flags in this block that start true.
     */
    public boolean isBS2ImageResizeEnable = true;
    public boolean isWebViewRendererPriorityEnable;
    public boolean isNewImUploadUrl = true;
    public boolean isMeTabCommentEmptyTopicShow;
    /**
     * isNewLeaveChannel and isRealNameSwitch both default to true, unlike most flags around them.
     */
    public boolean isNewLeaveChannel = true;
    public boolean isRealNameSwitch = true;
    /**
     * The three RN page flags all start false.
     */
    public boolean isUseRNYYChannelPage;
    public boolean isUseRNSearchPage;
    public boolean isUseRNGreetListPage;
    /**
     * Both native preview flags start true.
     */
    public boolean isUseNativePlayerCenterPreview = true;
    public boolean isUseNativeCommunityVideoPreview = true;
    public boolean isUseDefaultIMInterface;
    public boolean isPlusChatCheckSensitiveWord;
    /**
     * The last flag starts true while isPlusChatCheckSensitiveWord above it starts false.
     */
    public boolean isPlusChatNotifyRequestLayout = true;

    @Override
    public String toString() {
        return "SwitchConfig{" +
                "isChannelMergeMsgEnable=" + isChannelMergeMsgEnable +
                ", isFamilyEntranceEnable=" + isFamilyEntranceEnable +
                ", isChannelSendGiftEnable=" + isChannelSendGiftEnable +
                ", isMeTabMoneyWithdrawEntranceEnable=" + isMeTabMoneyWithdrawEntranceEnable +
                ", isMeTabGiftRecordEntranceEnable=" + isMeTabGiftRecordEntranceEnable +
                ", isOpenSlideChannelPreview=" + isOpenSlideChannelPreview +
                ", isSimulatorGlideIgnoreCertificate=" + isSimulatorGlideIgnoreCertificate +
                ", isMiniGamePageGotoMyRoomEnable=" + isMiniGamePageGotoMyRoomEnable +
                ", isChangeRoomTagEnable=" + isChangeRoomTagEnable +
                ", classVerifyOpt=" + classVerifyOpt +
                ", classVerifyOptUseKoom=" + classVerifyOptUseKoom +
                ", reUseRNEngine=" + reUseRNEngine +
                ", isUseGlideWebImage=" + isUseGlideWebImage +
                ", isOpenBigGodSys=" + isOpenBigGodSys +
                ", isBS2ImageResizeEnable=" + isBS2ImageResizeEnable +
                ", isWebViewRendererPriorityEnable=" + isWebViewRendererPriorityEnable +
                ", isNewImUploadUrl=" + isNewImUploadUrl +
                ", isMeTabCommentEmptyTopicShow=" + isMeTabCommentEmptyTopicShow +
                ", isNewLeaveChannel=" + isNewLeaveChannel +
                ", isRealNameSwitch=" + isRealNameSwitch +
                ", isUseRNYYChannelPage=" + isUseRNYYChannelPage +
                ", isUseRNSearchPage=" + isUseRNSearchPage +
                ", isUseRNGreetListPage=" + isUseRNGreetListPage +
                ", isUseNativePlayerCenterPreview=" + isUseNativePlayerCenterPreview +
                ", isUseNativeCommunityVideoPreview=" + isUseNativeCommunityVideoPreview +
                ", isUseDefaultIMInterface=" + isUseDefaultIMInterface +
                ", isPlusChatCheckSensitiveWord=" + isPlusChatCheckSensitiveWord +
                ", isPlusChatNotifyRequestLayout=" + isPlusChatNotifyRequestLayout +
                '}';
    }
}
