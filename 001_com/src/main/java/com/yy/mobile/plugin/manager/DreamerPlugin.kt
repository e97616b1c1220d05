/*
 * Enumerates plugin constants, each holding a fixed string of digits as its id, set in its
 * constructor; the enum has no other members or logic.
 */
package com.yy.mobile.plugin.manager

enum class DreamerPlugin(val id: String) {
    
    Home("146"),
    
    Channel("145"),
    
    Tabs("156"),
    
    Im("157"),
    
    Love("159"),
    
    VPN("160"),
    
    VoiceRoom("504"),
    
    BasePlugin("616"),
    
    Game("505"),
    
    DreamerMobileLive("507"),
    
    LiveBaseBiz("46"),
    
    BaseRoom("612"),
    
    SmallGame("508"),
    
    Community("607"),
    
    DreamerMini("608"),
    
    DreamerShare("614"),
    
    DreamerPk("703"),
    
    DreamerOpenGame("90533"),
    
    /**
     * Shares id 508 with SmallGame, so this id alone does not identify a single constant.
     */
    DreamerGameEngine("508"),
    
    LoveSdk("5"),
    
    DreamerLiveChat("900"),
    
    DreamerRn("902"),
    
    DreamerMultiVideo("90537"), // 多人视频
    
    DreamerFix("904")
}
