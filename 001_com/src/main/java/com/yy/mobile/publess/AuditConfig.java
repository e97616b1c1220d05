/*
 * Holds twenty boolean audit switches as public fields that are read and written directly,
 * covering nick and avatar display, IM, channel effects and entries, real-name checks and room
 * locks. Fourteen start true and six take Java's default of false, so a new instance has those six
 * off until something sets them. toString prints all twenty in declaration order.
 */
package com.yy.mobile.publess;

import com.yy.mobile.util.DontProguardClass;

@DontProguardClass
public class AuditConfig {
    /**
     * Off by default together with isUseNickAvatarAudited, the two real-name checks and the two
     * lock flags below; every other flag starts on.
     */
    public boolean auditSwitch;
    public boolean isUseNickAvatarAudited;
    /**
     * An initializer of true keeps the feature on even when nothing overwrites this object.
     */
    public boolean isHomePageNickInfoVisible = true;
    public boolean isImChatEnable = true;
    public boolean isImNotificationEnable = true;
    public boolean isGroupChatTabEnable = true;
    public boolean isFriendListTabEnable = true;
    public boolean isNeedImAddFriendEnable = true;
    public boolean isOpenMicRealNameCheckEnable;
    public boolean isJoinChannelRealNameCheckEnable;
    public boolean isChannelEnterBroadcastEnable = true;
    public boolean isChannelEnterEffectEnable = true;
    public boolean isChannelNewMsgEffectEnable = true;
    public boolean isChannelGiftEffectNickInfoEnable = true;
    public boolean isChannelSubListEntryEnable = true;
    public boolean isChannelShareRoomEnable = true;
    public boolean isMeTabTopEntryEnable = true;
    public boolean showStrangerUserPageChat = true;
    /**
     * The two lock flags have no initializer and so read false on a new instance.
     */
    public boolean isUgcRoomLockEnable;
    public boolean isUgcLiveLockEnable;

    @Override
    public String toString() {
        return "AuditConfig{" +
                "auditSwitch=" + auditSwitch +
                ", isUseNickAvatarAudited=" + isUseNickAvatarAudited +
                ", isHomePageNickInfoVisible=" + isHomePageNickInfoVisible +
                ", isImChatEnable=" + isImChatEnable +
                ", isImNotificationEnable=" + isImNotificationEnable +
                ", isGroupChatTabEnable=" + isGroupChatTabEnable +
                ", isFriendListTabEnable=" + isFriendListTabEnable +
                ", isNeedImAddFriendEnable=" + isNeedImAddFriendEnable +
                ", isOpenMicRealNameCheckEnable=" + isOpenMicRealNameCheckEnable +
                ", isJoinChannelRealNameCheckEnable=" + isJoinChannelRealNameCheckEnable +
                ", isChannelEnterBroadcastEnable=" + isChannelEnterBroadcastEnable +
                ", isChannelEnterEffectEnable=" + isChannelEnterEffectEnable +
                ", isChannelNewMsgEffectEnable=" + isChannelNewMsgEffectEnable +
                ", isChannelGiftEffectNickInfoEnable=" + isChannelGiftEffectNickInfoEnable +
                ", isChannelSubListEntryEnable=" + isChannelSubListEntryEnable +
                ", isChannelShareRoomEnable=" + isChannelShareRoomEnable +
                ", isMeTabTopEntryEnable=" + isMeTabTopEntryEnable +
                ", showStrangerUserPageChat=" + showStrangerUserPageChat +
                ", isUgcRoomLockEnable=" + isUgcRoomLockEnable +
                ", isUgcLiveLockEnable=" + isUgcLiveLockEnable +
                '}';
    }
}
